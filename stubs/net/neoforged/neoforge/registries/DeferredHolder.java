// Stand-in for NeoForge's DeferredHolder: what DeferredRegister.register hands back for an entry.
package net.neoforged.neoforge.registries;

/**
 * Holds nothing and has no get, unlike NeoForge's DeferredHolder.
 */
public class DeferredHolder<R, T extends R> {
}
