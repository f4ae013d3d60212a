/*
 * Holds the block, item and entity mogrification tables in a per-dimension registry built from a
 * JSON config file. The first getInstance call, or reload, rebuilds the registry: it creates a
 * default entry under the null key, reads the config, and routes each JSON object to the block,
 * item or entity parser. The addMog methods add a mapping either to every entry or to named
 * dimensions, whose entries start as deep copies of the default. Event handlers query
 * hasMogrification and the getMogResult methods on the instance for their level.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import zed.d0c.genmogrify.Config;
import zed.d0c.genmogrify.GenMogrify;
import zed.d0c.genmogrify.mogrifications.block_mogs.BlockMogMap;
import zed.d0c.genmogrify.mogrifications.block_mogs.BlockMogParser;
import zed.d0c.genmogrify.mogrifications.block_mogs.BlockMogrification;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityGenMogResult;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogMap;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogParser;
import zed.d0c.genmogrify.mogrifications.entity_mogs.EntityMogrification;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogMap;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogParser;
import zed.d0c.genmogrify.mogrifications.item_mogs.ItemMogrification;

public class GenMogData {
    public static final String CONFIG_FILE_NAME = "genmogrify.json";
    /**
     * Each list gives both the type values and the object keys that route an entry to a parser,
     * and is also handed to that parser.
     */
    public static final List<String> BLOCK_KEYS = List.of("block", "blocks");
    public static final List<String> ITEM_KEYS = List.of("item", "items");
    public static final List<String> ENTITY_KEYS = List.of("entity", "entities");
    public static final String TYPE_KEY = "type";
    public static final String COMMENT_KEY = "comment";

    /**
     * Keyed by dimension id, with the null key holding the default tables. It stays null until the
     * first load, and getInstance uses that null as its trigger to load lazily.
     */
    private static Map<ResourceLocation, GenMogData> genMogIndex = null;

    private final BlockMogMap BLOCK_MOG_MAP = new BlockMogMap();
    private final ItemMogMap ITEM_MOG_MAP = new ItemMogMap();
    private final EntityMogMap ENTITY_MOG_MAP = new EntityMogMap();

    private GenMogData() {
    }

    public static GenMogData getInstance(ServerLevel serverLevel) {
        if(genMogIndex == null) loadConfigData();
        ResourceLocation dimensionRL = serverLevel.dimension().location();
        if(genMogIndex.containsKey(dimensionRL)) return genMogIndex.get(dimensionRL);
        // Dimensions the config never named share the default instance.
        return genMogIndex.get(null);
    }

    private static void loadConfigData() {
        // A fresh map discards all earlier mappings. The default entry is added before parsing
        // because getOrCreate copies it and the addMog methods add to it.
        genMogIndex = new HashMap<>();
        GenMogData genMogData = new GenMogData();
        genMogIndex.put(null, genMogData);
        parseGenMogData(getOrMaybeCreateConfig());
    }

    private static GenMogData getOrCreate(ResourceLocation dimensionRL) {
        // The copy is taken when a dimension is first named, so it holds every global mapping
        // parsed before then. Global mappings parsed later reach it through addMog's loop over all
        // entries.
        if(!genMogIndex.containsKey(dimensionRL)) genMogIndex.put(dimensionRL, deepCopy(genMogIndex.get(null)));
        return genMogIndex.get(dimensionRL);
    }


    private static GenMogData deepCopy(GenMogData genMogData) {
        GenMogData newGenMogData = new GenMogData();
        newGenMogData.BLOCK_MOG_MAP.deepCopy(genMogData.BLOCK_MOG_MAP);
        newGenMogData.ENTITY_MOG_MAP.deepCopy(genMogData.ENTITY_MOG_MAP);
        newGenMogData.ITEM_MOG_MAP.deepCopy(genMogData.ITEM_MOG_MAP);
        return newGenMogData;
    }

    public static void addMog(Block key, BlockMogrification blockMogrification, @Nullable Set<ResourceLocation> dimensions) {
        // A null set means global: the mapping goes into the default and every dimension entry
        // created so far. The entity and item overloads follow the same rule.
        if(dimensions == null) {
            genMogIndex.values().forEach(genMogData -> genMogData.BLOCK_MOG_MAP.add(key, blockMogrification));
            return;
        }
        dimensions.forEach(dimensionRL-> getOrCreate(dimensionRL).BLOCK_MOG_MAP.add(key, blockMogrification));
    }

    public static void addMog(EntityType<?> key, EntityMogrification entityMogrification, @Nullable Set<ResourceLocation> dimensions) {
        if(dimensions == null) {
            genMogIndex.values().forEach(genMogData -> genMogData.ENTITY_MOG_MAP.add(key, entityMogrification));
            return;
        }
        dimensions.forEach(dimensionRL-> getOrCreate(dimensionRL).ENTITY_MOG_MAP.add(key, entityMogrification));
    }

    public static void addMog(Item key, ItemMogrification itemMogrification, @Nullable Set<ResourceLocation> dimensions) {
        if(dimensions == null) {
            genMogIndex.values().forEach(genMogData -> genMogData.ITEM_MOG_MAP.add(key, itemMogrification));
            return;
        }
        dimensions.forEach(dimensionRL-> getOrCreate(dimensionRL).ITEM_MOG_MAP.add(key, itemMogrification));

    }

    public static void reload() {
        loadConfigData();
    }

    private static void parseGenMogData(JsonElement jsonElement) {
        // Arrays are walked recursively, so entries may be nested to any depth.
        if(jsonElement instanceof JsonArray jsonArray) jsonArray.forEach(GenMogData::parseGenMogData);
        else if(jsonElement instanceof JsonObject jsonObject) {
            String type = GenMog_JsonValue.getString(jsonObject, TYPE_KEY);
            boolean processed = false;
            // An object matches a kind if its type names one of the kind's keys or it has one as a
            // field. The three tests are independent, so one object can reach several parsers.
            if(BLOCK_KEYS.stream().anyMatch(key-> key.equals(type) || jsonObject.has(key))) {
                new BlockMogParser().parseObject(jsonObject, BLOCK_KEYS);
                processed = true;
            }
            if(ITEM_KEYS.stream().anyMatch(key-> key.equals(type) || jsonObject.has(key))) {
                new ItemMogParser().parseObject(jsonObject, ITEM_KEYS);
                processed = true;
            }
            if(ENTITY_KEYS.stream().anyMatch(key-> key.equals(type) || jsonObject.has(key))) {
                new EntityMogParser().parseObject(jsonObject, ENTITY_KEYS);
                processed = true;
            }
            // Unmatched objects with a comment field are ignored silently; other unmatched objects
            // are logged.
            if(!processed && !jsonObject.has(COMMENT_KEY)) GenMogrify.LOGGER.error("Unable to determine if this is a block, entity, or item genmogrification: {}", jsonObject);
        } else if(jsonElement instanceof JsonPrimitive jsonPrimitive && (jsonPrimitive.isString() && Stream.of("#", "/*", "//").anyMatch(jsonPrimitive.getAsString().trim()::startsWith)));
        else {
            // Also reached for null, the failure value from getOrMaybeCreateConfig, which leaves
            // the tables empty.
            GenMogrify.LOGGER.error("Invalid JsonElement.  Expecting a genmogrification JsonObject, JsonArray or a JsonString prefixed as a comment: {}", jsonElement);
        }
    }

    private static JsonElement getOrMaybeCreateConfig() {
        // A relative path, so it resolves against the process working directory.
        Path path = Paths.get(CONFIG_FILE_NAME);
        // The bundled example is copied only when the flag allows it and no file exists yet.
        if(Config.createExampleAutomatically && !Files.exists(path)) {
            copyDefaultConfig(path);
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (JsonSyntaxException e) {
            GenMogrify.LOGGER.error("Unable to parse json file: {}", path, e);
        } catch (IOException e) {
            GenMogrify.LOGGER.error("IOException loading: {}", path, e);
        }
        return null;
    }

    /**
     * Copies the bundled default <code>genmogrify.json</code> config to the given path.
     */
    public static void copyDefaultConfig(Path path) {
        // When the bundled resource is absent, nothing is written and nothing is logged.
        try (InputStream resourceAsStream = GenMogrify.class.getResourceAsStream("/data/genmogrify/" + CONFIG_FILE_NAME)) {
            // Without copy options, Files.copy throws if the target already exists, and the catch
            // below logs it.
            if(resourceAsStream != null) Files.copy(resourceAsStream, path);
        } catch (IOException e) {
            GenMogrify.LOGGER.error("No config found. Error copying default config.", e);
        }
    }

    public void processItemStack(ItemStack itemStack, Consumer<ItemStack> process) {
        // The consumer runs only for mapped stacks and receives the mapped result, so callers
        // write back only when something changes.
        if(hasMogrification(itemStack)) process.accept(getMogResultItemStack(itemStack));
    }

    public boolean hasMogrification(BlockState state) {
        return BLOCK_MOG_MAP.hasMogrification(state.getBlock(), state);
    }

    public boolean hasMogrification(ItemStack itemStack) {
        return ITEM_MOG_MAP.hasMogrification(itemStack.getItem(), itemStack);
    }

    public boolean hasMogrification(EntityType<?> entityType) {
        // An entity type serves as both the key and the condition input.
        return ENTITY_MOG_MAP.hasMogrification(entityType, entityType);
    }

    public BlockState getMogResultBlockState(BlockState input) {
        MogrificationCache<BlockState> cache = BLOCK_MOG_MAP.getConditionalCache();
        // The cache is compared by reference. If it holds this exact state instance, its stored
        // result is reused without another lookup. Otherwise the map is searched, and a missing
        // mapping returns null, which the chunk handler fills from a neighbour.
        if(cache.input() == input) return cache.result().getOutput(input);
        GenMogResult<BlockState> blockStateGenMogResult = BLOCK_MOG_MAP.get(input.getBlock(), input);
        return blockStateGenMogResult == null ? null : blockStateGenMogResult.getOutput(input);
    }

    public ItemStack getMogResultItemStack(ItemStack inputStack) {
        MogrificationCache<ItemStack> cache = ITEM_MOG_MAP.getConditionalCache();
        // The same reference check as for blocks, applied to the stack instance.
        if(cache.input() == inputStack) return cache.result().getOutput(inputStack);
        GenMogResult<ItemStack> itemStackGenMogResult = ITEM_MOG_MAP.get(inputStack.getItem(), inputStack);
        return itemStackGenMogResult == null ? null : itemStackGenMogResult.getOutput(inputStack);
    }

    public EntityGenMogResult getMogResultEntityType(EntityType<?> entityType) {
        MogrificationCache<EntityType<?>> cache = ENTITY_MOG_MAP.getConditionalCache();
        // The result is returned whole rather than applied, because the spawn handler needs both
        // the output type and the inventory.
        if(cache.input() == entityType) return (EntityGenMogResult) cache.result();
        return (EntityGenMogResult) ENTITY_MOG_MAP.get(entityType, entityType);
    }
}
