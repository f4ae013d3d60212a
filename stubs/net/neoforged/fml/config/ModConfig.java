// Stand-in for NeoForge's ModConfig: a mod's config spec and its kind.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec) {
    public enum Type {
        COMMON
    }
}
