/*
 * Parses JSON rules that replace one entity type with another, using the built-in entity type
 * registry and passing keys through unchanged as values. An "inventory" object is read into the
 * parser's own slot map before the base class parses the rest of the object. Each result built
 * through newGenMogResult is handed that map. convertToMogrification registers an entity rule that
 * combines the collected results with the same inventory for the given key and dimensions.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;

import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.MogrificationParser;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogParser;

public class EntityMogParser extends MogrificationParser<EntityType<?>, EntityType<?>> {

    protected static final String INVENTORY_KEY = "inventory";
    /**
     * This class never clears the map, so slots read from an earlier parsed object stay in place
     * for later ones on the same parser.
     */
    private final EntityMogrification.Inventory inventory = new EntityMogrification.Inventory();

    @Override
    public void parseObject(JsonObject jsonObject, List<String> keys) {
        ItemMogParser itemParser = new ItemMogParser(GenMogData.ITEM_KEYS);
        // Each slot value goes through a fresh item parser, with null passed as the second
        // argument of parseGenMogResultElement.
        if (jsonObject.has(INVENTORY_KEY)) {
            if (jsonObject.get(INVENTORY_KEY) instanceof JsonObject inventoryObject) {
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    if (inventoryObject.has(slot.getName())) {
                        inventory.put(slot, itemParser.parseGenMogResultElement(inventoryObject.get(slot.getName()), null));
                    }
                }
            }
        }
        super.parseObject(jsonObject, keys);
    }

    @Override
    protected GenMogResult<EntityType<?>> newGenMogResult(EntityType<?> result) {
        // isExactMatch is passed as the copyProperties flag, and the properties argument is
        // ignored by the result's constructor.
        return new EntityGenMogResult(result, getProperties(), isExactMatch(), inventory);
    }

    @Override
    protected EntityType<?> convertKeyToValue(EntityType<?> key) {
        return key;
    }

    @Override
    protected Registry<EntityType<?>> getRegistry() {
        return BuiltInRegistries.ENTITY_TYPE;
    }

    @Override
    protected void convertToMogrification(EntityType<?> key) {
        EntityMogrification entityMogrification = new EntityMogrification(getResults(), inventory);
        GenMogData.addMog(key, entityMogrification, dimensions);
    }
}
