// Stand-in for Minecraft's BuiltInRegistries: the registries of registries, blocks, items and entity types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(new ResourceKey<>(new ResourceLocation("root")));
    /**
     * Unknown ids give null here; the game's block, item and entity registries return a default.
     */
    public static final Registry<Block> BLOCK = new Registry<>(new ResourceKey<>(new ResourceLocation("block")));
    public static final Registry<Item> ITEM = new Registry<>(new ResourceKey<>(new ResourceLocation("item")));
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(new ResourceKey<>(new ResourceLocation("entity_type")));
}
