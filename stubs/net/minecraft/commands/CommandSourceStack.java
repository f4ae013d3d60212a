// Stand-in for Minecraft's CommandSourceStack: who runs a command, at which permission level, and where its replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final int permissionLevel;

    public CommandSourceStack(Consumer<Component> output, int permissionLevel) {
        this.output = output;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }
}
