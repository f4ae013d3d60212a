/*
 * Pairs the list of candidate results handed to the base class with an optional block properties
 * map; hasProperties reports false when that map is null.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.NotNull;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;

public class BlockMogrification extends Mogrification<BlockState> {
    private final BlockProperties properties;

    public BlockMogrification(@NotNull List<GenMogResult<BlockState>> genMogResults, BlockProperties properties) {
        super(genMogResults);
        this.properties = properties;
    }

    @Override
    public boolean hasProperties() {
        return this.properties != null;
    }

    @Override
    public BlockProperties getProperties() {
        return this.properties;
    }

    /**
     * Maps each block state property to a chosen value. Applying the map sets each entry on a
     * state, one at a time, in the map's iteration order.
     */
    public static class BlockProperties extends HashMap<Property<? extends Comparable<?>>, Property.Value<?>> {
        private static <V extends Comparable<V>> BlockState applyProperty(BlockState state, Property<V> property, V value) {
            // Properties that the state's block does not have are skipped, so one map can be
            // applied to different blocks without failing.
            if (state.hasProperty(property)) {
                return state.setValue(property, value);
            }
            return state;
        }

        /**
         * V is a method-level type variable used only to make the per-entry casts compile; each
         * entry keeps its own real property type at runtime.
         */
        protected <V extends Comparable<V>> BlockState applyProperties(BlockState result) {
            for (Map.Entry<Property<? extends Comparable<?>>, Property.Value<?>> entry : this.entrySet()) {
                // Unchecked casts bind the wildcard property and value to a common type
                result = applyProperty(result, (Property<V>) entry.getKey(), (V) entry.getValue().value());
            }
            return result;
        }
    }
}
