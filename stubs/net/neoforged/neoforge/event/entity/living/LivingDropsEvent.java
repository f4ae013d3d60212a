// Stand-in for NeoForge's LivingDropsEvent: the items a dying entity is about to drop.
package net.neoforged.neoforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;

/**
 * Cannot be cancelled here, unlike NeoForge's event.
 */
public class LivingDropsEvent extends Event {
    private final Entity entity;
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(Entity entity, Collection<ItemEntity> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    public Entity getEntity() {
        return entity;
    }

    public Collection<ItemEntity> getDrops() {
        return drops;
    }
}
