/*
 * Reads block mogrification entries from JSON, resolving keys through the built-in block registry.
 * Each result state becomes a BlockGenMogResult; when the entry has properties, they are
 * translated into typed property values and applied to that state. convertToMogrification then
 * registers a BlockMogrification under the key block for the parsed dimensions. Its properties are
 * translated against the key block's default state. convertProperties maps JSON strings onto a
 * property's allowed values by comparing their string forms.
 */
package zed.d0c.genmogrify.mogrifications.block_mogs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.GenMogData;
import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.MogrificationParser;

public class BlockMogParser extends MogrificationParser<Block, BlockState> {

    @Override
    protected GenMogResult<BlockState> newGenMogResult(BlockState result) {
        // Stays null when the entry has no properties, so the result then carries null rather than
        // an empty property set.
        BlockMogrification.BlockProperties props = null;
        if (hasProperties()) {
            props = convertProperties(result);
            // The result is replaced by the state with the parsed values set, so the stored result
            // already reflects the requested properties.
            result = props.applyProperties(result);
        }
        return new BlockGenMogResult(result, props, false);
    }

    @Override
    protected BlockState convertKeyToValue(Block key) {
        return key.defaultBlockState();
    }

    @Override
    protected Registry<Block> getRegistry() {
        return BuiltInRegistries.BLOCK;
    }

    @Override
    protected void convertToMogrification(Block key) {
        // Conditions are resolved against the key block's default state, so only property names
        // that block declares are kept.
        var blockMogrification = new BlockMogrification(getResults(), convertProperties(key.defaultBlockState()));
        GenMogData.addMog(key, blockMogrification, dimensions);
    }

    private BlockMogrification.BlockProperties convertProperties(BlockState template) {
        return convertProperties(template, getProperties());
    }

    /**
     * Returns null for a null element, but an empty set when the element is not an object.
     */
    protected static BlockMogrification.BlockProperties convertProperties(BlockState template, JsonElement jsonElement) {
        if (jsonElement == null) {
            return null;
        }
        BlockMogrification.BlockProperties returnProperties = new BlockMogrification.BlockProperties();

        if (jsonElement instanceof JsonObject jsonObject) {
            // Only properties the template declares are looked up; JSON names the block lacks are
            // ignored without any log.
            template.getProperties().forEach(property -> {
                String propertyName = property.getName();
                if (jsonObject.has(propertyName)) {
                    JsonElement propertyElement = jsonObject.get(propertyName);
                    if (propertyElement instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isString()) {
                        property.getAllValues().forEach(value -> {
                            // Matches by string form, e.g. JSON "north" selects the facing value
                            // whose toString is north; a string matching no allowed value adds
                            // nothing and logs nothing.
                            if (value.value().toString().equals(jsonPrimitive.getAsString())) {
                                returnProperties.put(property, value);
                            }
                        });
                    } else {
                        GenMogrify.LOGGER.error("Block property value of template ({}) with property ({}) expected property to be a string primitive.  Found: {}", template, propertyName, jsonObject.get(propertyName));
                    }
                }
            });
            return returnProperties;
        } else {
            GenMogrify.LOGGER.error("BlockMogParser#convertProperties: Block properties for key ({}) should be a JsonObject.  Instead found: {}", template, jsonElement);
        }

        return returnProperties;
    }
}
