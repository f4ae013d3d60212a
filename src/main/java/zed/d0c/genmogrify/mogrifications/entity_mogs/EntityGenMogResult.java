/*
 * Result type for entity replacement rules: the stored entity type is returned unchanged for any
 * input, together with an inventory of items keyed by equipment slot. The inventory is seeded from
 * the map the constructor receives. It can be extended per result when parseObjectData finds an
 * "inventory" object, whose slot-named members are each parsed by an item parser. Properties are
 * not supported: the field is always null and setProperties throws.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;

import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogParser;

public class EntityGenMogResult extends GenMogResult<EntityType<?>> {

    final CompoundTag properties;

    boolean copyProperties;

    final EntityMogrification.Inventory inventory = new EntityMogrification.Inventory();

    public EntityGenMogResult(EntityType<?> result, JsonElement ignoredProperties, boolean copyProperties, EntityMogrification.Inventory inventory) {
        super(result);
        this.properties = null;
        this.copyProperties = copyProperties;
        this.inventory.putAll(inventory);
    }

    @Override
    public EntityType<?> getOutput(EntityType<?> entityType) {
        return output;
    }

    @Override
    public void setCopyProps(JsonElement copyProps) {
        // Only a JSON boolean true turns copying on; any other element, including null or the
        // string "true", sets it to false.
        this.copyProperties = copyProps instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isBoolean() && jsonPrimitive.getAsBoolean();
    }

    @Override
    public void setProperties(JsonElement jsonElement) {
        throw new UnsupportedOperationException("EntityGenMogResult not implemented");
    }

    public EntityMogrification.Inventory getInventory() {
        return inventory;
    }

    @Override
    public GenMogResult<EntityType<?>> parseObjectData(JsonObject jsonObject) {
        // The base class parses its own keys first. Slots found under "inventory" are then put
        // into this result's map, taking the place of any entry already stored for the same slot.
        super.parseObjectData(jsonObject);
        if (jsonObject.has("inventory")) {
            applyInventory(jsonObject.get("inventory"));
        }
        return this;
    }

    protected void applyInventory(JsonElement jsonElement) {
        ItemMogParser itemParser = new ItemMogParser(GenMogData.ITEM_KEYS);
        if (jsonElement instanceof JsonObject inventoryObject) {
            // Slots are matched by their names, so JSON keys that name no slot are ignored, and an
            // inventory value that is not an object adds nothing.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                var slotName = slot.getName();
                if (inventoryObject.has(slotName)) {
                    this.inventory.put(slot, itemParser.parseGenMogResultElement(inventoryObject.get(slotName), null));
                }
            }
        }
    }
}
