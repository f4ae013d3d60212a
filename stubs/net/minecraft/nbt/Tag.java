// Stand-in for Minecraft's NBT Tag: a value in an item's data, with its type id.
package net.minecraft.nbt;

public interface Tag {
    // Value tags cannot change, so a copy is the tag itself.
    default Tag copy() {
        return this;
    }

    byte getId();
}
