/*
 * Applies entity and item mogrifications as mobs spawn and as entities enter a server level. When
 * an entity type maps to a different type, the FinalizeSpawn handler cancels the spawn and spawns
 * the new type in its place. Otherwise it rewrites the mob's equipment slot by slot, either from a
 * configured inventory or by mapping each current item. For skeletons it also stores the intended
 * main-hand stack by UUID in a shared map. When that skeleton joins the level, the join handler
 * equips the stored stack, removes the entry and re-evaluates the weapon goal.
 */
package zed.d0c.genmogrify.events;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityGenMogResult;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogrification;

@Mod.EventBusSubscriber(modid = GenMogrify.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GM_EntityEvents {
    private static final int MAX_SKELETON_HANDS = 100;
    /**
     * Shared across all levels and kept in insertion order. Once a put pushes the size past 100,
     * the oldest entry is evicted, so stored stacks that are never collected cannot pile up.
     */
    static final Map<UUID, ItemStack> skeletonHand = new LinkedHashMap<>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<UUID, ItemStack> entry) {
            return size() > MAX_SKELETON_HANDS;
        }
    };

    @SubscribeEvent
    public static void entityJoinedLevel(EntityJoinLevelEvent event) {
        // Entities read back from disk are skipped; only newly added ones are processed.
        if(event.loadedFromDisk()) return;
        if(event.getLevel() instanceof ServerLevel serverLevel){
            if(event.getEntity() instanceof ItemFrame itemFrame) processItemFrame(serverLevel, itemFrame);
            if(event.getEntity() instanceof AbstractSkeleton abstractSkeleton) {
                // The entry was written by processMobEquipment during FinalizeSpawn; remove both
                // returns the stack and frees the map slot.
                if(skeletonHand.containsKey(abstractSkeleton.getUUID())) {
                    abstractSkeleton.setItemSlot(EquipmentSlot.MAINHAND, skeletonHand.remove(abstractSkeleton.getUUID()));
                    // Lets the skeleton switch between its ranged and melee goals to match the
                    // newly equipped item.
                    abstractSkeleton.reassessWeaponGoal();
                }
            }
        }
    }

    @SubscribeEvent
    public static void finalizeSpawnEvent(MobSpawnEvent.FinalizeSpawn event) {
        ServerLevel serverLevel =  event.getLevel().getLevel();
        Mob mob = event.getEntity();
        EntityType<?> entityType = mob.getType();
        GenMogData genMogData = GenMogData.getInstance(serverLevel);
        EntityMogrification.Inventory inventory = null;
        if(genMogData.hasMogrification(entityType)) {
            EntityGenMogResult genMogResult = genMogData.getMogResultEntityType(entityType);
            EntityType<?> newEntityType = genMogResult.getOutput(entityType);
            // A different mapped type replaces the mob outright: the original spawn is cancelled,
            // and its equipment is never processed.
            if(entityType != newEntityType) {
                event.setSpawnCancelled(true);
                // The replacement uses the same block position and spawn type as the cancelled
                // mob.
                replaceEntity(serverLevel, mob.blockPosition(), newEntityType, mob.getSpawnType());
                return;
            }
            // The type is unchanged, so the mapping's inventory, which may be null, drives the
            // equipment instead.
            inventory = genMogResult.getInventory();
        }
        processMobEquipment(genMogData, mob, inventory);
    }

    private static void replaceEntity(ServerLevel serverLevel, BlockPos blockPos, EntityType<?> entityType, MobSpawnType mobSpawnType) {
        // A null mapped type spawns nothing, so the cancelled mob simply does not appear.
        if(entityType != null) entityType.spawn(serverLevel, blockPos, mobSpawnType);
    }

    private static void processItemFrame(ServerLevel serverLevel, ItemFrame itemFrame) {
        GenMogData.getInstance(serverLevel).processItemStack(itemFrame.getItem(), replacementStack -> itemFrame.setItem(replacementStack, false));
    }

    private static void processMobEquipment(GenMogData genMogData, Mob mob, EntityMogrification.Inventory inventory) {
        for(EquipmentSlot equipmentSlot : EquipmentSlot.values()) {
            if(inventory != null && inventory.containsKey(equipmentSlot)) {
                // A configured slot overrides whatever the mob holds. One entry is drawn at random
                // with the mob's own RNG, and its output is computed from an empty stack.
                mob.setItemSlot(equipmentSlot, MogrificationMap.getRandomEntry(inventory.get(equipmentSlot), mob.getRandom()).getOutput(ItemStack.EMPTY));
            } else {
                // Unconfigured slots keep their item unless that item has a mapping.
                genMogData.processItemStack(mob.getItemBySlot(equipmentSlot), (replacementStack) -> mob.setItemSlot(equipmentSlot, replacementStack));
            }
        }
        if (mob instanceof AbstractSkeleton) {
            ItemStack mainHandItem = mob.getMainHandItem();
            // An empty skeleton hand is treated as a bow. Only a mapped bow stores a stack;
            // otherwise nothing is stored and the join handler leaves the hand alone.
            if(mainHandItem.isEmpty()) genMogData.processItemStack(new ItemStack(Items.BOW), replacementStack -> skeletonHand.put(mob.getUUID(), replacementStack));
            else {
                // The held item has already been through the slot loop above; storing it makes the
                // join handler set it again once the skeleton joins.
                skeletonHand.put(mob.getUUID(), mainHandItem);
            }
        }
    }

}
