/*
 * Decides whether a stored block mogrification applies to an incoming block state by comparing
 * property values. getConditionalMogrification never yields a result here. conditionsMatch
 * requires every property recorded on a BlockMogrification to equal the input state's current
 * value. Any other mogrification type is logged as an error and rejected.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;

public class BlockMogMap extends MogrificationMap<Block, BlockState> {
    @Override
    protected Optional<GenMogResult<BlockState>> getConditionalMogrification(Block key, BlockState input) {
        return Optional.empty();
    }

    @Override
    protected boolean conditionsMatch(Mogrification<BlockState> mogrification, BlockState input) {
        if (mogrification instanceof BlockMogrification blockMogrification) {
            BlockMogrification.BlockProperties properties = blockMogrification.getProperties();
            for (Map.Entry<Property<? extends Comparable<?>>, Property.Value<?>> entry : properties.entrySet()) {
                Property<? extends Comparable<?>> key = entry.getKey();
                Property.Value<?> value = entry.getValue();
                // One differing property rejects the whole mogrification; for example, a stored
                // facing of north against an input facing east returns false.
                if (!input.getValue(key).equals(value.value())) {
                    return false;
                }
            }
            // With no stored properties the loop is skipped and any input state matches.
            return true;
        }
        GenMogrify.LOGGER.error("Invalid BlockMogrification.");
        return false;
    }
}
