// Stand-in for Minecraft's block state Property: a named property and the values it may take, the first its default.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.Stream;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values) {
        this.name = name;
        this.values = List.of(values);
    }

    public String getName() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }

    public Stream<Value<T>> getAllValues() {
        return values.stream().map(value -> new Value<>(this, value));
    }

    public record Value<T extends Comparable<T>>(Property<T> property, T value) {
    }
}
