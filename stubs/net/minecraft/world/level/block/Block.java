// Stand-in for Minecraft's Block: a kind of block, its properties, and its states.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;

    public Block(Property<?>... properties) {
        Map<Property<?>, Comparable<?>> defaults = new HashMap<>();
        for (Property<?> property : properties) defaults.put(property, property.getPossibleValues().get(0));
        defaultState = getState(defaults);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    // The one state of this block with these property values.
    public BlockState getState(Map<Property<?>, Comparable<?>> values) {
        // States are made on first request, unlike Minecraft, which builds them all up front.
        return states.computeIfAbsent(values, key -> new BlockState(this, Map.copyOf(key)));
    }
}
