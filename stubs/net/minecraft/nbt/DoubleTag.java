// Stand-in for Minecraft's DoubleTag: an NBT double value.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
