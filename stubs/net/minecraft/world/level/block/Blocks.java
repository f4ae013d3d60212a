// Stand-in for Minecraft's Blocks: the blocks that the stand-in world, the bundled example and the tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block BEDROCK = register("bedrock", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block IRON_ORE = register("iron_ore", new Block());
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block());
    public static final Block EMERALD_ORE = register("emerald_ore", new Block());
    public static final Block DIRT = register("dirt", new Block());
    public static final Block GRASS_BLOCK = register("grass_block", new Block());
    public static final Block NETHERRACK = register("netherrack", new Block());
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock());
    public static final Block BIRCH_LOG = register("birch_log", new RotatedPillarBlock());
    public static final Block END_PORTAL_FRAME = register("end_portal_frame", new EndPortalFrameBlock());
    public static final Block END_PORTAL = register("end_portal", new Block());

    static {
        // The game fills block tags from data packs, and its logs tag holds every kind of log,
        // wood and stem, not just these two.
        BuiltInRegistries.BLOCK.bindTag("logs", OAK_LOG, BIRCH_LOG);
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }
}
