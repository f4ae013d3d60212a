/*
 * Matches item stacks against item mogrifications by comparing tag data. conditionsMatch is the
 * per-mogrification test used by MogrificationMap. getConditionalMogrification never supplies a
 * result of its own.
 */
package zed.d0c.genmogrify.mogrifications.item_mogs;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;

/**
 * @see ItemMogrification
 * @see ItemMogParser
 * @see ItemMogMap
 *
 * @see MogrificationMap
 */
public class ItemMogMap extends MogrificationMap<Item, ItemStack>
{
    @Override
    protected Optional<GenMogResult<ItemStack>> getConditionalMogrification(Item key, ItemStack input) {
        return Optional.empty();
    }

    @Override
    protected boolean conditionsMatch(Mogrification<ItemStack> mog, ItemStack in) {
        // A mogrification of another type is logged and treated as not matching.
        if (!(mog instanceof ItemMogrification itemMog)) {
            GenMogrify.LOGGER.error("Invalid ItemMogrification.");
            return false;
        }

        final CompoundTag modProps = itemMog.getProperties();
        final CompoundTag inTag    = in.getTag();

        // An untagged stack matches only a mogrification with no properties or an empty property
        // tag.
        if (inTag == null) {
            return !itemMog.hasProperties() || itemMog.getProperties().isEmpty();
        }

        // Every key in the mogrification's properties must hold an equal tag value in the input.
        // For example, properties {a:1} against input {a:1, b:2} pass this loop. The final check
        // then rejects the pair for an exact match, because 1 key differs from 2, and accepts it
        // otherwise.
        for (final String key : modProps.getAllKeys()) {
            if (!Objects.equals(modProps.get(key), inTag.get(key))) {
                return false;
            }
        }

        //If we match only part of the input stack, but we don't allow partial matches...fail...
        return !itemMog.isExactMatch() || (modProps.getAllKeys().size() == inTag.size());
    }
}
