// Stand-in for Minecraft's IntTag: an NBT int value.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
