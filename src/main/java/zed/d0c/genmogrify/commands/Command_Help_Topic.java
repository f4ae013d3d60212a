/*
 * Builds a help literal that, with no argument, runs Command_Help's executor. With a topic string
 * it sends that topic's translation, plus a permissions note when the topic needs a level above 0.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class Command_Help_Topic implements Command<CommandSourceStack>
{
	private static final Command_Help_Topic CMD = new Command_Help_Topic();
	
	public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		return Commands.literal("help")
				.executes(Command_Help.register(dispatcher).getCommand())
				.then(Commands.argument("topic", StringArgumentType.string())
						.suggests((ctx, builder) -> SharedSuggestionProvider.suggest(ModCommands.MOD_COMMAND_PERMISSIONS.keySet(), builder))
						.executes(CMD)
				);
	}
	
	@Override
	public int run(CommandContext<CommandSourceStack> context)
	{
		String topic = context.getArgument("topic", String.class);
		context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.help." + topic), false);
		// A topic that is not in the map defaults to level 0, so no permissions line is sent,
		// though its help key is still sent; for example, "foo" gives command.genmogrify.help.foo.
		int permissionLevel = ModCommands.MOD_COMMAND_PERMISSIONS.getOrDefault(topic, 0);
		if (permissionLevel > 0) context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.permissions." + permissionLevel), false);
		return 0;
	}
}
