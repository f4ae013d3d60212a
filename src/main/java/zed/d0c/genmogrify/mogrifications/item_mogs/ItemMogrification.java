/*
 * Describes an item-stack mogrification: results go to the superclass, and a JSON property object
 * is converted once at construction into an NBT tag, stored with an exact-match flag.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.GenMog_JsonConverter;
import zed.d0c.genmogrify.mogrifications.Mogrification;

public class ItemMogrification extends Mogrification<ItemStack>
{
    private final CompoundTag properties;
    private final boolean exactMatch;

    public ItemMogrification(JsonObject props, boolean exactMatch, @NotNull List<GenMogResult<ItemStack>> results) {
        super(results);
        // The converted tag is kept as is, and its nullness is what hasProperties reports.
        this.properties = GenMog_JsonConverter.convertJsonObject(props);
        this.exactMatch = exactMatch;
    }

    @Override
    public boolean hasProperties() {
        return this.properties != null;
    }

    @Override
    public CompoundTag getProperties() {
        // Returns the stored tag itself, so callers share one instance.
        return this.properties;
    }

    public boolean isExactMatch() {
        return this.exactMatch;
    }
}
