// Stand-in for Minecraft's ByteTag: an NBT byte value.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    /**
     * New each call; Minecraft reuses cached tags.
     */
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    public static ByteTag valueOf(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
