/*
 * Holds one candidate output block state for a block replacement rule and decides which state to
 * return for a given input. A properties map parsed from JSON is applied to the stored output as
 * soon as it is set. When copying is enabled, getOutput also carries over each property that the
 * input shares with the output, except those fixed by the map, so explicit settings win over
 * copied ones.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import com.google.gson.JsonElement;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.GenMog_JsonValue;

class BlockGenMogResult extends GenMogResult<BlockState> {
    private BlockMogrification.BlockProperties properties;
    private boolean copyProperties;

    public BlockGenMogResult(BlockState output, BlockMogrification.BlockProperties properties, boolean copyProperties) {
        super(output);
        this.properties = properties;
        this.copyProperties = copyProperties;
    }

    @Override
    public BlockState getOutput(BlockState inputState) {
        if (copyProperties) {
            return copyWithProperties(inputState, output);
        }
        return output;
    }

    @Override
    public void setCopyProps(JsonElement copyProps) {
        // Only the JSON element is passed in, with false as the fallback argument to getBoolean.
        this.copyProperties = GenMog_JsonValue.getBoolean(copyProps, false);
    }

    @Override
    public void setProperties(JsonElement jsonElement) {
        // The properties are parsed against the current output and then applied to it at once, so
        // later getOutput calls already return the adjusted state.
        this.properties = BlockMogParser.convertProperties(output, jsonElement);
        this.output = applyProperties(output, properties);
    }

    protected BlockState copyWithProperties(BlockState input, BlockState output) {
        for (Property<?> property : input.getProperties()) {
            // Properties named in the explicit map are skipped so that copying cannot overwrite
            // the values applyProperties set; a null map means every shared property is copied.
            if (this.properties != null && this.properties.containsKey(property)) continue;
            output = copyProperty(input, output, property);
        }
        return output;
    }

    /**
     * The generic method binds the wildcard property to V so that the value read from the input
     * type-checks for setValue; properties the output block lacks are left unchanged.
     */
    private static <V extends Comparable<V>> BlockState copyProperty(BlockState input, BlockState output, Property<V> property) {
        if (output.hasProperty(property)) {
            V value = input.getValue(property);
            return output.setValue(property, value);
        } else {
            return output;
        }
    }

    public static BlockState applyProperties(BlockState state, BlockMogrification.BlockProperties blockProperties) {
        for (Property<?> property : blockProperties.keySet()) {
            // Raw casts bind each key to its value; unlike copyProperty, this loop does no
            // hasProperty check before calling setValue.
            state = (BlockState) state.setValue((Property) property, ((Property.Value) blockProperties.get(property)).value());
        }
        return state;
    }
}
