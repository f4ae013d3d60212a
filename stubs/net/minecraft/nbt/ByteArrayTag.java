// Stand-in for Minecraft's ByteArrayTag: an NBT array of Byte values.
package net.minecraft.nbt;

import java.util.List;

public record ByteArrayTag(List<Byte> values) implements Tag {
    @Override
    public byte getId() {
        return 7;
    }

    @Override
    public String toString() {
        return "[B;" + String.join(",", values.stream().map(String::valueOf).toList()) + "]";
    }
}
