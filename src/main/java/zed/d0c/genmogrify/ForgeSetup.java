/*
 * Listens on the game event bus for command registration and passes the dispatcher to ModCommands,
 * which builds the genmogrify command tree.
 */
package zed.d0c.genmogrify;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import zed.d0c.genmogrify.commands.ModCommands;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeSetup
{
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event)
	{
		ModCommands.register(event.getDispatcher());
	}
}
