/*
 * Produces the item stack that a mogrification yields, starting from a stored template stack. Each
 * getOutput call works on a fresh copy of the template, then either carries the input stack's
 * whole tag across or merges the configured properties into that copy. The setters change the copy
 * flag and properties after construction, and setProperties also merges the properties into the
 * template itself.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.GenMog_JsonConverter;
import zed.d0c.genmogrify.mogrifications.GenMog_TagUtil;

/**
 * @see GenMogResult
 *
 * The only difference here is that if copyProperties = true and the inputStack has a tag, we
 * copy the inputStack's tag into the outputStack.
 */
public class ItemGenMogResult extends GenMogResult<ItemStack>
{
    CompoundTag       properties;
    boolean           copyProperties;

    public ItemGenMogResult(ItemStack result, JsonElement prop, boolean copyProperties) {
        super(result);
        // A prop that is not a JSON object, null included, leaves properties null, so getOutput
        // adds no tag data.
        this.properties = prop instanceof JsonObject jsonProps ? GenMog_JsonConverter.convertJsonObject(jsonProps) : null;
        this.copyProperties = copyProperties;
    }

    @Override
    public ItemStack getOutput(ItemStack inputStack) {
        // Copying keeps the template unchanged, so repeated calls never see tag edits from earlier
        // outputs.
        final ItemStack outputStack = this.output.copy();

        // When copying applies, the input's tag replaces the output's tag entirely and the stored
        // properties are skipped.
        if (copyProperties && inputStack.hasTag()) {
            outputStack.setTag(inputStack.getTag().copy());
            return outputStack;
        }

        if (properties == null) {
            return outputStack;
        }

        GenMog_TagUtil.copyTagData(this.properties, outputStack.getOrCreateTag());
        return outputStack;
    }

    @Override
    public void setCopyProps(JsonElement copyProps) {
        // Only a JSON boolean true turns copying on; a string "true", a number or null all give
        // false.
        this.copyProperties = copyProps instanceof JsonPrimitive p && p.isBoolean() && p.getAsBoolean();
    }

    @Override
    public void setProperties(JsonElement props) {
        this.properties = props instanceof JsonObject jsonProps ? GenMog_JsonConverter.convertJsonObject(jsonProps) : null;

        if (this.properties == null) {
            return;
        }

        GenMog_TagUtil.copyTagData(this.properties, this.output.getOrCreateTag());
    }
}
