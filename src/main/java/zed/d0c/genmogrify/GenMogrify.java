/*
 * Mod entry point that registers the common config spec and a deferred register holding one global
 * loot modifier codec. Attaching LOOT_SERIALIZERS to the mod event bus in the constructor lets the
 * deferred entry be created when the registry events fire.
 */
package zed.d0c.genmogrify;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

import zed.d0c.genmogrify.loot_modifier.GM_Loot_Modifier;

@Mod(GenMogrify.MOD_ID)
public class GenMogrify
{
	public static final String MOD_ID = "genmogrify";
	public static final Logger LOGGER = LogUtils.getLogger();
	
	public static final DeferredRegister<Codec<? extends IGlobalLootModifier>>
	LOOT_SERIALIZERS = DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);
	
	/**
	 * The entry is registered as genmogrification_loot_modifier under the mod id, and the holder
	 * can only be resolved once registration has run.
	 */
	public static final DeferredHolder<Codec<? extends IGlobalLootModifier>, Codec<GM_Loot_Modifier>>
		GM_LOOT_MODIFIER = LOOT_SERIALIZERS.register("genmogrification_loot_modifier", GM_Loot_Modifier.CODEC);
	
	public static final boolean DIAGNOSTICS = false;
	
	public GenMogrify(IEventBus modEventBus)
	{
		// Without this call, onLoad never receives an event and the static flags in Config keep
		// their defaults of false.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
		LOOT_SERIALIZERS.register(modEventBus);
	}
}
