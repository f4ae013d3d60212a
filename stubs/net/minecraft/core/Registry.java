// Stand-in for Minecraft's Registry: entries by id, and tags naming groups of them.
package net.minecraft.core;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final BiMap<ResourceLocation, T> entries = HashBiMap.create();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, String name, T value) {
        // forcePut lets a later call replace an id or move a value to a new id; the game's
        // registries are frozen after bootstrap and refuse late writes.
        registry.entries.forcePut(new ResourceLocation(name), value);
        return value;
    }

    @SafeVarargs
    public final void bindTag(String name, T... values) {
        tags.put(new TagKey<>(new ResourceLocation(name)), Stream.of(values).map(value -> (Holder<T>) () -> value).toList());
    }

    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }

    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(T value) {
        return entries.inverse().get(value);
    }

    public Stream<TagKey<T>> getTagNames() {
        return tags.keySet().stream();
    }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
