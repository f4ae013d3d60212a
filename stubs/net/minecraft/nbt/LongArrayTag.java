// Stand-in for Minecraft's LongArrayTag: an NBT array of Long values.
package net.minecraft.nbt;

import java.util.List;

public record LongArrayTag(List<Long> values) implements Tag {
    @Override
    public byte getId() {
        return 12;
    }

    @Override
    public String toString() {
        return "[L;" + String.join(",", values.stream().map(String::valueOf).toList()) + "]";
    }
}
