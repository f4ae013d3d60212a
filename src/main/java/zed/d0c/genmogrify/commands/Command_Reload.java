/*
 * Registers the reload literal and, when it runs, calls GenMogData.reload and then confirms in
 * chat. The required permission level is read from ModCommands.MOD_COMMAND_PERMISSIONS under the
 * same key.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import zed.d0c.genmogrify.mogrifications.GenMogData;

public class Command_Reload implements Command<CommandSourceStack>
{
	private static final String COMMAND = "reload";
	private static final Command_Reload CMD = new Command_Reload();
	
	public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> ignoredDispatcher)
	{
		return Commands.literal(COMMAND)
				.requires(cs -> cs.hasPermission(ModCommands.MOD_COMMAND_PERMISSIONS.get(COMMAND)))
				.executes(CMD);
	}

	@Override
	public int run(CommandContext<CommandSourceStack> context)
	{
		GenMogData.reload();
		// The confirmation is sent only after reload returns normally.
		context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.reload"), false);
		return 0;
	}
}
