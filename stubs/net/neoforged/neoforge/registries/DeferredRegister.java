// Stand-in for NeoForge's DeferredRegister: entries a mod names, put into the registry its key names when registered on the bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        entries.put(name, supplier);
        return new DeferredHolder<>();
    }

    /**
     * The bus is ignored and entries are registered at once, unlike NeoForge, which adds them when
     * the bus fires the registry event.
     */
    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location());
        entries.forEach((name, supplier) -> Registry.register(registry, namespace + ":" + name, supplier.get()));
    }
}
