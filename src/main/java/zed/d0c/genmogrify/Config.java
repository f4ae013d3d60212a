/*
 * Declares the mod's common configuration as two boolean options and copies their values into
 * public static fields each time the config loads. A single builder collects the options in
 * static-initializer order, and the spec it builds is registered by the mod constructor. onLoad
 * then mirrors the values, so other code reads plain booleans.
 */
package zed.d0c.genmogrify;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Subscribes on the mod bus, which is where ModConfigEvent is posted, so that onLoad is called.
 */
@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	
	private static final ModConfigSpec.BooleanValue CREATE_EXAMPLE_AUTOMATICALLY = BUILDER
			.comment("Configurations are done via the genmogrify.json file.")
			.comment("If one does not exist, an example file can be created.")
			.comment("Automatically create example file if genmogrification file is not found.")
			.define("createExampleAutomatically", true);

	private static final ModConfigSpec.BooleanValue FORCE_END_PORTALS = BUILDER
			.comment("Turning all portal frame blocks into portal frame blocks with eyes of ender will NOT naturally")
			.comment("cause the portal to form.  You can force the portal to generate by setting the following config")
			.comment("option to true.  For this to work properly, portals must be a standard 3x3 shape and each portal")
			.comment("block must undergo some form of genmogrification, even if that mogrification makes no change in")
			.comment("the block.  The expected change would be to change a frame block into a frame block with an eye,")
			.comment("but that isn't a requirement.")
			.comment("")
			.comment("Force end portals to generate:")
			.define("forceEndPortals", false);

	/**
	 * This must follow every define call, because static fields initialize in textual order and an
	 * option defined after build() would not be part of SPEC.
	 */
	static final ModConfigSpec SPEC = BUILDER.build();
	
	/**
	 * These are cached copies that stay false until the first ModConfigEvent reaches onLoad, so
	 * reading them earlier gives false even where the configured default is true.
	 */
	public static boolean createExampleAutomatically;
	public static boolean forceEndPortals;
	
	@SubscribeEvent
	static void onLoad(final ModConfigEvent event)
	{
		createExampleAutomatically = CREATE_EXAMPLE_AUTOMATICALLY.get();
		forceEndPortals = FORCE_END_PORTALS.get();
	}
}
