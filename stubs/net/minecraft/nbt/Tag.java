// Stand-in for Minecraft's NBT Tag: a value in an item's data, with its type id.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();

    byte getId();
}
