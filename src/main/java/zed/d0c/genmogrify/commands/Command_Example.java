/*
 * Implements the `example` subcommand, which writes the default GenMogData config to a path made
 * from its file name, resolved against the working directory, and reports the outcome in chat; an
 * existing file is never overwritten.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import zed.d0c.genmogrify.mogrifications.GenMogData;

public class Command_Example implements Command<CommandSourceStack>
{
	private static final String COMMAND = "example";
	private static final Command_Example CMD = new Command_Example();
	
	public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> ignoredDispatcher)
	{
		return Commands.literal(COMMAND)
				.requires(cs -> cs.hasPermission(ModCommands.MOD_COMMAND_PERMISSIONS.get(COMMAND)))
				.executes(CMD);
	}

	@Override
	public int run(CommandContext<CommandSourceStack> context)
	{
		context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.example", GenMogData.CONFIG_FILE_NAME), false);
		
		Path path = Paths.get(GenMogData.CONFIG_FILE_NAME);
		// Checking first keeps an existing file from being replaced by the default copy.
		if (Files.exists(path))
		{
			context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.example.already_exists"), false);
			return 0;
		}
		
		GenMogData.copyDefaultConfig(path);
		
		// Success is judged by checking again whether the file now exists, not by anything the
		// copy call returns.
		if (Files.exists(path))
		{
			context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.example.created"), false);
			return 0;
		}
		
		context.getSource().sendSuccess(() -> Component.translatable("command.genmogrify.example.unable_to_create"), false);
		// Every outcome returns 0 and sends a non-broadcast success message, so only the message
		// text tells the cases apart.
		return 0;
	}
}
