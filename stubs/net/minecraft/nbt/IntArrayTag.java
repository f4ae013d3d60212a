// Stand-in for Minecraft's IntArrayTag: an NBT array of Integer values.
package net.minecraft.nbt;

import java.util.List;

public record IntArrayTag(List<Integer> values) implements Tag {
    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public String toString() {
        return "[I;" + String.join(",", values.stream().map(String::valueOf).toList()) + "]";
    }
}
