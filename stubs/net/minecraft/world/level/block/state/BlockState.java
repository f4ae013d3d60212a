// Stand-in for Minecraft's BlockState: a block with a value for each of its properties; one instance per combination.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public Collection<Property<?>> getProperties() {
        return values.keySet();
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + this);
        Map<Property<?>, Comparable<?>> newValues = new HashMap<>(values);
        newValues.put(property, value);
        return block.getState(newValues);
    }

    @Override
    public String toString() {
        String properties = values.entrySet().stream().sorted(Comparator.comparing(entry -> entry.getKey().getName()))
                .map(entry -> entry.getKey().getName() + "=" + entry.getValue()).collect(Collectors.joining(","));
        // Prints the block's registry id bare; Minecraft prints Block{id} before the bracketed
        // properties.
        return BuiltInRegistries.BLOCK.getKey(block) + (properties.isEmpty() ? "" : "[" + properties + "]");
    }
}
