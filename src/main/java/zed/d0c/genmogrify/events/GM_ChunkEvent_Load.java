/*
 * Rewrites newly generated chunks as they load, using the level's GenMogData. Each block whose
 * state has a mogrification is replaced by its mapped result. When the mapping gives no state, the
 * block takes the state of a horizontal neighbour that needs no change, or air if there is none.
 * Chunks loaded from disk are skipped. withinChunk keeps neighbour reads and portal writes inside
 * the chunk being processed.
 */
package zed.d0c.genmogrify.events;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.level.ChunkEvent;

import zed.d0c.genmogrify.Config;
import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GM_ChunkEvent_Load {
    @SubscribeEvent
    public static void chunkLoad(ChunkEvent.Load event) {
        // Only freshly generated chunks are rewritten; chunks read back from save are left as they
        // are.
        if (!event.isNewChunk()) return;
        ServerLevel serverLevel = (ServerLevel) event.getLevel();
        ChunkAccess chunkAccess = event.getChunk();
        GenMogData genMogData = GenMogData.getInstance(serverLevel);
        // findBlocks visits each position whose state passes the hasMogrification test and passes
        // the position and state on to the rewrite step.
        chunkAccess.findBlocks(genMogData::hasMogrification, (blockPos, blockState)-> mogrifyChunkBlock(genMogData, chunkAccess, blockPos, blockState));
    }

    private static void mogrifyChunkBlock(GenMogData genMogData, ChunkAccess chunkAccess, BlockPos pos, BlockState blockState) {
        BlockState resultState = genMogData.getMogResultBlockState(blockState);
        // A null result means the mapping gave no state, so the gap is filled from a neighbour
        // instead.
        if(resultState == null) resultState = getValidNeighborOrDefault(genMogData, chunkAccess, pos);
        chunkAccess.setBlockState(pos, resultState, false);
        // The test and the later FACING read use the original state, so the frame is still
        // detected after it has been replaced.
        if(Config.forceEndPortals && blockState.is(Blocks.END_PORTAL_FRAME)) buildEndPortal(chunkAccess, blockState, pos);
    }

    // Places up to three end portal blocks in the direction the frame faces, staying inside the chunk.
    private static void buildEndPortal(ChunkAccess chunkAccess, BlockState state, BlockPos pos) {
        Direction direction = state.getValue(EndPortalFrameBlock.FACING);
        for (int i = 0; i < 3; i++) {
            // The edge test runs on the current position before each step. Example: a frame at
            // local x 14 facing east steps once, to 15. There ~15 & 15 is 0, the test fails, and
            // the remaining iterations change nothing, so only one portal block is placed.
            if(withinChunk(chunkAccess, pos, direction)) {
                pos = pos.relative(direction);
                chunkAccess.setBlockState(pos, Blocks.END_PORTAL.defaultBlockState(), false);
            }
        }
    }

    private static BlockState getValidNeighborOrDefault(GenMogData genMogData, ChunkAccess chunkAccess, BlockPos pos) {
        // The horizontal neighbours are tried in the plane's order, skipping those outside the
        // chunk or themselves mapped; the first survivor's state is copied.
        return Direction.Plane.HORIZONTAL.stream()
                .filter(direction -> withinChunk(chunkAccess, pos, direction))
                .map(pos::relative)
                .map(chunkAccess::getBlockState)
                .filter(state -> !genMogData.hasMogrification(state))
                .findFirst()
                .orElseGet(Blocks.AIR::defaultBlockState);
    }


    // Whether the neighbour of blockPos in the given direction is still inside this chunk.
    private static boolean withinChunk(ChunkAccess chunkAccess, BlockPos blockPos, Direction direction) {
        return switch (direction) {
            // Masking with 15 gives the local coordinate 0..15, also for negatives: z -1 gives 15
            // and z 16 gives 0. A block at local 0 has its north neighbour in the next chunk.
            case NORTH -> (blockPos.getZ() & 15) != 0;
            // ~z & 15 equals 15 minus the local coordinate, so it is zero only at local 15.
            case SOUTH -> (~blockPos.getZ() & 15) != 0;
            case WEST -> (blockPos.getX() & 15) != 0;
            case EAST -> (~blockPos.getX() & 15) != 0;
            case UP, DOWN ->
                    blockPos.getY() > chunkAccess.getMinBuildHeight() && blockPos.getY() < chunkAccess.getMaxBuildHeight();
        };
    }
}
