/*
 * Turns parsed item mogrification entries into ItemMogrification objects. Item keys resolve
 * through the built-in item registry. convertToMogrification builds a mogrification from the
 * parser's current properties, exact-match flag and results, then stores it in GenMogData under
 * the item and the parsed dimensions. Result primitives accept one extra form, the string EMPTY,
 * which yields an empty stack.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.MogrificationParser;

public class ItemMogParser extends MogrificationParser<Item, ItemStack>
{
    public ItemMogParser() {
        super();
    }

    public ItemMogParser(List<String> itemKeys) {
        super(itemKeys);
    }

    @Override
    protected ItemStack convertKeyToValue(Item key) {
        // An item key used as a value becomes that item's default stack.
        return key.getDefaultInstance();
    }

    @Override
    protected Registry<Item> getRegistry() {
        return BuiltInRegistries.ITEM;
    }

    @Override
    protected GenMogResult<ItemStack> newGenMogResult(ItemStack result) {
        return new ItemGenMogResult(result, this.getProperties(), this.isExactMatch());
    }

    @Override
    protected void convertToMogrification(Item key) {
        // Properties that are absent or not a JSON object reach the constructor as null.
        final ItemMogrification mog = new ItemMogrification(convertProperties(key), this.isExactMatch(), this.getResults());

        GenMogData.addMog(key, mog, this.dimensions);
    }

    /**
     * Result string that maps to ItemStack.EMPTY instead of being handled by the base parser.
     */
    public static final String REVERT_TO_EMPTY_STACK = "EMPTY";

    /**
     * An error is logged only when properties are present but not an object. Absent properties
     * return null without a log.
     */
    private JsonObject convertProperties(Item item) {
        if (!hasProperties()) {
            return null;
        }

        final JsonElement props = this.getProperties();

        if (!(props instanceof JsonObject jsonProps)) {
            GenMogrify.LOGGER.error("Item properties for item ({}) should be a JsonObject.  Instead found: {}", item, props);
            return null;
        }

        return jsonProps;
    }

    @Override
    protected List<GenMogResult<ItemStack>> parseGenMogResultPrimitive(JsonPrimitive json) {
        // The comparison is exact and case-sensitive, so "empty" falls through to the base parser.
        if (json.isString() && REVERT_TO_EMPTY_STACK.equals(json.getAsString())) {
            return List.of(newGenMogResult(ItemStack.EMPTY));
        }

        return super.parseGenMogResultPrimitive(json);
    }
}
