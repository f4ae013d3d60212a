/*
 * Parses one JSON mogrification entry into calls on an abstract hook, leaving the registry, the
 * result type and the mogrification itself to subclasses. parseObject first reads the shared
 * settings (properties, exactMatchProperties, dimension or dimensions). It then resolves each
 * source entry, named under the subclass's key names or under tag/tags, to a registry value. For
 * each value it parses the entry's result section into GenMogResult objects, stores them in
 * results and only then calls convertToMogrification, so getResults returns that value's results
 * during the call.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.jetbrains.annotations.Nullable;

import zed.d0c.genmogrify.GenMogrify;

public abstract class MogrificationParser<K, V> {
   protected static final String COPY_PROPERTIES_KEY = "copyProperties";
   protected static final String PROPERTIES_KEY = "properties";
   protected static final String RESULT_KEY = "result";
   private static final String EXACT_MATCH_KEY = "exactMatchProperties";
   private static final String[] DIMENSIONS_KEYS = {"dimension", "dimensions"};
   private static final Set<String> TAG_KEYS = Set.of("tag", "tags");

   /**
    * Raw properties element, kept unparsed; null when the entry has no properties key.
    */
   private JsonElement properties;
   private boolean exactMatch;
   private List<GenMogResult<V>> results;
   /**
    * JSON key names under which registry ids are listed, both in the entry itself and inside
    * result objects.
    */
   private List<String> keys;
   /**
    * Union of the dimension and dimensions values, or null when neither key is present.
    */
   protected Set<ResourceLocation> dimensions;

   /**
    * Leaves keys null until parseObject supplies them.
    */
   protected MogrificationParser() {
   }

   protected MogrificationParser(List<String> keys) {
      this.keys = keys;
   }

   public void parseObject(JsonObject jsonObject, List<String> keys) {
      this.keys = keys;
      properties = jsonObject.has(PROPERTIES_KEY) ? jsonObject.get(PROPERTIES_KEY) : null;
      exactMatch = GenMog_JsonValue.getBoolean(jsonObject, EXACT_MATCH_KEY, false);
      dimensions = GenMog_JsonValue.getResourceLocations(DIMENSIONS_KEYS, jsonObject);


      // Each key name found in the entry is resolved through parseKey, which recurses into arrays.
      keys.stream()
            .filter(jsonObject::has)
            .map(jsonObject::get)
            .forEach(element -> parseKey(element, jsonObject));

      // Each tag name is expanded to every registry value in that tag, and each value is handled
      // like a directly listed key. Set.of gives no fixed order between tag and tags.
      TAG_KEYS.stream()
            .filter(jsonObject::has)
            .map(jsonObject::get)
            .flatMap(this::convertTagToStream)
            .forEach(key -> {
               // results is replaced for every key, so once parseObject returns it holds only the
               // most recent key's list.
               results = parseResultObject(jsonObject, key);
               convertToMogrification(key);
            });
   }

   protected List<GenMogResult<V>> parseResultObject(JsonObject jsonObject, K key) {
      // A missing result key gives an empty list, not null.
      return jsonObject.has(RESULT_KEY) ? this.parseGenMogResultElement(jsonObject.get(RESULT_KEY), key) : List.of();
   }

   /**
    * Arrays are flattened recursively, so nested arrays of ids and objects produce one flat list.
    * The key is passed down only to object results, which may fall back on it. JsonNull and other
    * kinds are warned about and give no results.
    */
   public List<GenMogResult<V>> parseGenMogResultElement(JsonElement jsonElement, @Nullable K key) {
      if (jsonElement instanceof JsonPrimitive jsonPrimitive) {
         return parseGenMogResultPrimitive(jsonPrimitive);
      } else if (jsonElement instanceof JsonArray jsonArray) {
         return jsonArray.asList().stream()
                 .map(element -> parseGenMogResultElement(element, key))
                 .flatMap(Collection::stream)
                 .toList();
      } else if (jsonElement instanceof JsonObject object) {
         return parseGenMogResultObject(object, key);
      } else {
         GenMogrify.LOGGER.warn("Unable to parse result: {}", jsonElement);
         return List.of();
      }
   }

   protected List<GenMogResult<V>> parseGenMogResultPrimitive(JsonPrimitive jsonPrimitive) {
      // The string is looked up as an id in the subclass registry. A non-string is logged by
      // getString and an unknown id is warned about; both give an empty list.
      String keyString = GenMog_JsonValue.getString(jsonPrimitive, null);
      if (keyString == null) {
         return List.of();
      }
      ResourceLocation resourceLocation = new ResourceLocation(keyString);
      Registry<K> registry = getRegistry();
      if (registry.containsKey(resourceLocation)) {
         K key = registry.get(resourceLocation);
         if (key != null) {
            return List.of(newGenMogResult(convertKeyToValue(key)));
         }
      }
      GenMogrify.LOGGER.warn("Unable to convert string primitive using {}: {}", registry, jsonPrimitive);
      return List.of();
   }

   protected abstract GenMogResult<V> newGenMogResult(V value);

   protected abstract V convertKeyToValue(K key);

   protected List<GenMogResult<V>> parseGenMogResultObject(JsonObject jsonObject, K key) {
      // An object naming none of the keys yields a result built from the entry's own key, or
      // nothing when that key is null. Otherwise each listed id becomes a result: with keys
      // ["block"], {"block":"minecraft:stone"} gives a stone result. Every result made here is
      // passed through parseObjectData with this object.
      if (keys.stream().noneMatch(jsonObject::has)) {
         if (key == null) {
            return List.of();
         }
         return List.of(newGenMogResult(convertKeyToValue(key))
               .parseObjectData(jsonObject));
      }

      return keys.stream()
            .filter(jsonObject::has)
            .map(jsonObject::get)
            .map(element -> parseGenMogResultElement(element, key))
            .flatMap(Collection::stream)
            .map(genMogResult -> genMogResult.parseObjectData(jsonObject))
            .toList();
   }

   /**
    * Ids missing from the registry are logged by getRegistryEntry and skipped, so one bad id does
    * not stop the others.
    */
   private void parseKey(JsonElement keyElement, JsonObject parentObject) {
      Registry<K> registry = getRegistry();
      if (keyElement instanceof JsonArray jsonArray) {
         jsonArray.forEach(element -> parseKey(element, parentObject));
      } else {
         K key = GenMog_JsonValue.getRegistryEntry(registry, keyElement, null);
         if (key != null) {
            results = parseResultObject(parentObject, key);
            convertToMogrification(key);
         }
      }
   }

   protected abstract Registry<K> getRegistry();

   protected abstract void convertToMogrification(K key);

   /**
    * A non-string element gives an empty stream after getString logs it. A name matching no tag of
    * the registry gives an empty stream without logging.
    */
   private @NonNull Stream<K> convertTagToStream(JsonElement element) {
      if (element instanceof JsonArray jsonArray) {
         return jsonArray.asList().stream().flatMap(this::convertTagToStream);
      }
      String tagString = GenMog_JsonValue.getString(element, null);
      if (tagString == null) {
         return Stream.empty();
      }
      // The tag is found by comparing its location with the parsed name across every tag name of
      // the registry.
      Optional<TagKey<K>> optionalTagKey = getRegistry().getTagNames().filter(tagKey -> new ResourceLocation(tagString).equals(tagKey.location())).findAny();
      if (optionalTagKey.isEmpty()) {
         return Stream.empty();
      }
      return StreamSupport.stream(getRegistry().getTagOrEmpty(optionalTagKey.get()).spliterator(), false).map(Holder::value);
   }

   /**
    * Null until a key has been processed; after that, the list for the latest key.
    */
   public List<GenMogResult<V>> getResults() {
      return results;
   }

   public boolean hasProperties() {
      return properties != null;
   }

   public JsonElement getProperties() {
      return properties;
   }

   public boolean isExactMatch() {
      return exactMatch;
   }
}
