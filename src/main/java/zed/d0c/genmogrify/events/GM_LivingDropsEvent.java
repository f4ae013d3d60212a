/*
 * Maps the items an entity drops. Each drop whose stack has an item mogrification in the level's
 * GenMogData gets the mapped result, and drops without a mapping keep their stack.
 */
package zed.d0c.genmogrify.events;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GM_LivingDropsEvent {
    @SubscribeEvent
    public static void livingDropsLoot(LivingDropsEvent event){
        ServerLevel serverLevel = (ServerLevel) event.getEntity().level();
        GenMogData genMogData = GenMogData.getInstance(serverLevel);
        event.getDrops().forEach(itemEntity -> genMogData.processItemStack(itemEntity.getItem(), itemEntity::setItem));
    }

}
