// Stand-in for Minecraft's FloatTag: an NBT float value.
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
