// Stand-in for Minecraft's ChunkAccess: a 16x16 column of blocks, build height 0 to 16.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess {
    private final int chunkX, chunkZ;
    private final BlockState[] blocks = new BlockState[16 * 16 * 16];

    public ChunkAccess(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        Arrays.fill(blocks, Blocks.AIR.defaultBlockState());
    }

    public int getMinBuildHeight() {
        return 0;
    }

    public int getMaxBuildHeight() {
        return 16;
    }

    private static int index(BlockPos pos) {
        return (pos.getY() * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks[index(pos)];
    }

    /**
     * isMoving is ignored and no block callbacks run in this stub, unlike the game's chunks, which
     * pass it to the blocks' placement and removal handlers.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState previous = blocks[index(pos)];
        blocks[index(pos)] = state;
        return previous;
    }

    // Hands each block that the predicate accepts to the consumer, with its position in the world.
    public void findBlocks(Predicate<BlockState> predicate, BiConsumer<BlockPos, BlockState> consumer) {
        for (int i = 0; i < blocks.length; i++) {
            if (predicate.test(blocks[i])) consumer.accept(new BlockPos(chunkX * 16 + (i & 15), i >> 8, chunkZ * 16 + (i >> 4 & 15)), blocks[i]);
        }
    }
}
