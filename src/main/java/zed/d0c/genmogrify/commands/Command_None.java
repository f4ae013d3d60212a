/*
 * Registers an empty-named literal that any source may run and replies with the command.genmogrify
 * translation.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class Command_None implements Command<CommandSourceStack>
{
	private static final Command_None CMD = new Command_None();
	
	/**
	 * The dispatcher argument is unused, but it keeps the same signature as the other register
	 * methods.
	 */
	public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> ignoredDispatcher)
	{
		return Commands.literal("")
				.requires(cs -> cs.hasPermission(0))
				.executes(CMD);
	}

	@Override
	public int run(CommandContext<CommandSourceStack> context)
	{
		context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify"), false);
		return 0;
	}
}
