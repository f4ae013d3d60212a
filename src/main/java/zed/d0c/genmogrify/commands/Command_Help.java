/*
 * Builds the help literal, which any source may run, and sends one chat message listing every key
 * of ModCommands.MOD_COMMAND_PERMISSIONS joined by commas, followed by a line explaining the
 * asterisk marker.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class Command_Help implements Command<CommandSourceStack>
{
	private static final Command_Help CMD = new Command_Help();
	
	public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> ignoredDispatcher)
	{
		return Commands.literal("help")
				.requires(cs -> cs.hasPermission(0))
				.executes(CMD);
	}
	
	@Override
	public int run(@NotNull CommandContext<CommandSourceStack> context)
	{
		// A key with a value above 0 is followed by an asterisk, wrapped in that level's color
		// code and a reset, while a key at 0 appears plain. For example, a key mapped to 2 prints
		// the key, then the asterisk colored for level 2.
		context.getSource().sendSuccess(() -> Component.translatable(
				"command.genmogrify.help",
				ModCommands.MOD_COMMAND_PERMISSIONS.entrySet().stream().map(entry -> entry.getKey() + (entry.getValue() > 0 ? ModCommands.COLOR_CODE_FOR_PERMISSION_LEVEL.get(entry.getValue()) + Component.translatable("command.genmogrify.asterisk").getString() + ModCommands.COLOR_CODE_RESET : "")).collect(Collectors.joining(", "))
		).append("\n").append(Component.translatable("command.genmogrify.asterisk.permissions")), false);
		// The command returns 0 as its result whatever was sent.
		return 0;
	}
}
