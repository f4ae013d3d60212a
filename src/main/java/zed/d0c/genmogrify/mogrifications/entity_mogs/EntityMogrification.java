/*
 * Holds an entity type's possible mogrification results together with starting equipment. The
 * equipment maps equipment slots to candidate item-stack results. Unlike block mogrifications it
 * carries no properties: hasProperties is false and getProperties returns null.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import java.util.HashMap;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;

public class EntityMogrification extends Mogrification<EntityType<?>> {
    protected final Inventory startingEquipment;

    /**
     * Package-private, so instances are created from within this package.
     */
    EntityMogrification(@NotNull List<GenMogResult<EntityType<?>>> genMogResults, Inventory startingEquipment) {
        super(genMogResults);
        this.startingEquipment = startingEquipment;
    }

    @Override
    public boolean hasProperties() {
        return false;
    }

    @Override
    public Object getProperties() {
        return null;
    }

    /**
     * Each slot maps to a list of item-stack results rather than a single fixed stack.
     */
    public static class Inventory extends HashMap<EquipmentSlot, List<GenMogResult<ItemStack>>> {
    }
}
