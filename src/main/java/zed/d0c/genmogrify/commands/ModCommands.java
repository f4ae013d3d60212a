/*
 * Builds the `/genmogrify` command tree and holds tables shared by its subcommands: a permission
 * level per subcommand name, and chat colour codes per permission level.
 */
package zed.d0c.genmogrify.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ModCommands
{
	public static final Map<String, Integer> MOD_COMMAND_PERMISSIONS = Map.of(
			"example", 3,
			"reload", 3
	);
	public static final String COLOR_CODE_RESET = "\u00A7r";
	public static final Map<Integer, String> COLOR_CODE_FOR_PERMISSION_LEVEL = Map.of(
			0, "\u00A7a",
			3, "\u00A7c"
	);
	
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		LiteralArgumentBuilder<CommandSourceStack> literalArgumentBuilder =
				Commands.literal("genmogrify")
						.executes(Command_None.register(dispatcher).getCommand())
						.then(Command_Help_Topic.register(dispatcher))
						.then(Command_Example.register(dispatcher))
						.then(Command_Reload.register(dispatcher))
		;
		dispatcher.register(literalArgumentBuilder);
	}
}
