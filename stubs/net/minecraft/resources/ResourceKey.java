// Stand-in for Minecraft's ResourceKey: the id of a registry, a dimension or another keyed thing.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    @Override
    public String toString() {
        return "ResourceKey[" + location + "]";
    }
}
