// Stand-in for Minecraft's Component: chat text, translated from the loaded lang files.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(() -> String.format(Language.getInstance().getOrDefault(key),
                Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray()));
    }
}
