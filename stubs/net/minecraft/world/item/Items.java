// Stand-in for Minecraft's Items: the items that the bundled example, the skeleton and the tests name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    public static final Item AIR = register("air");
    public static final Item BOW = register("bow");
    public static final Item CROSSBOW = register("crossbow");
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");

    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, id, new Item());
    }
}
