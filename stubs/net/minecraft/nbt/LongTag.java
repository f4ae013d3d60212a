// Stand-in for Minecraft's LongTag: an NBT long value.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
