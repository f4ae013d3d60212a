/*
 * Reads typed values from Gson elements and returns a caller-given default, or null, when a value
 * is absent or of the wrong type. A wrong type is logged as an error through the mod logger along
 * with the offending element. An absent key, or a null element passed to getBoolean, returns
 * without logging. Registry entries and resource-location sets are built on the string checks, so
 * their failures are logged through the same helpers.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import zed.d0c.genmogrify.GenMogrify;

public class GenMog_JsonValue {

	/**
	 * A null element returns the default without logging; a non-null element that is not a JSON
	 * boolean is logged and gets the default.
	 */
	public static boolean getBoolean(JsonElement jsonElement, boolean defaultValue) {
		if (jsonElement != null) {
			if (isBoolean(jsonElement)) {
				return jsonElement.getAsBoolean();
			} else {
				logExpectedError("boolean", jsonElement);
			}
		}
		return defaultValue;
	}
	
	public static boolean getBoolean(JsonObject jsonObject, String key, boolean defaultValue) {
		if (jsonObject.has(key)) {
			JsonElement jsonElement = jsonObject.get(key);
			if (isBoolean(jsonElement)) {
				return jsonElement.getAsBoolean(); 
			} else {
				logKeyValueExpectedError(jsonObject, key, "boolean");
			}
		}
		return defaultValue;
	}
	
	/**
	 * Unlike getBoolean, a null element is not skipped: it fails the string check, is logged and
	 * gets the default. Numbers and booleans are not accepted as strings.
	 */
	public static String getString(JsonElement jsonElement, String defaultValue) {
		if (isString(jsonElement)) {
			return jsonElement.getAsString();
		} else {
			logExpectedError("string", jsonElement);
			return defaultValue;
		}
	}
	
	/**
	 * Returns null both when the key is missing and, after logging, when its value is not a
	 * string.
	 */
	public static String getString(JsonObject jsonObject, String key) {
		if (jsonObject.has(key)) {
			JsonElement jsonElement = jsonObject.get(key);
			if (isString(jsonElement)) {
				return jsonElement.getAsString();
			} else {
				logKeyValueExpectedError(jsonObject, key, "string");
			}
		} 
		return null;
	}
	
	@Nullable 
	public static <K> K getRegistryEntry(Registry<K> registry, JsonElement jsonElement, K defaultValue) {
		String valueString = getString(jsonElement, null);
		if (valueString != null) {
			ResourceLocation resourceLocation = new ResourceLocation(valueString);
			if (registry.containsKey(resourceLocation)) {
				return registry.get(resourceLocation);
			}
		}
		logExpectedError("resource location", jsonElement);
		return defaultValue;
	}
	
	@Nullable
	public static Set<ResourceLocation> getResourceLocations(String[] keys, JsonObject jsonObject) {
		Set<ResourceLocation> returnSet = null;
		for (String key : keys) {
			if (jsonObject.has(key)) {
				if (returnSet == null) {
					// The first result is copied into a new HashSet because the helper can return
					// the immutable Collections.emptySet, which addAll for later keys could not
					// modify.
					returnSet = new HashSet<>(getResourceLocations(jsonObject.get(key)));
				} else {
					returnSet.addAll(getResourceLocations(jsonObject.get(key)));
				}
			}
		}
		return returnSet;
	}
	
	/**
	 * Accepts a single string or an array of strings. Non-string array elements are skipped
	 * silently, while any other element kind is logged and yields an empty set.
	 */
	private static Set<ResourceLocation> getResourceLocations(JsonElement jsonElement) {
		Set<ResourceLocation> returnSet;
		if (jsonElement instanceof JsonArray jsonArray) {
			returnSet = new HashSet<>(jsonArray.size());
			jsonArray.forEach(element -> {
				if (isString(element)) {
					returnSet.add(new ResourceLocation(element.getAsString()));
				}
			});
		} else if (isString(jsonElement)) {
			returnSet = new HashSet<ResourceLocation>(1);
			returnSet.add(new ResourceLocation(jsonElement.getAsString()));
		} else {
			logExpectedError("resource locations for dimension(s)", jsonElement);
			returnSet = Collections.emptySet();
		}
		return returnSet;
	}
	
	private static void logKeyValueExpectedError(JsonObject jsonObject, String key, String valueType) {
		logError("Expected " + valueType + " for the value of " + key + " in JsonObject {}", jsonObject);
	}

	private static void logExpectedError(String valueType, JsonElement jsonElement) {
		logError("Expected " + valueType + ".  Received {}", jsonElement);
	}

	private static void logError(String errorString, JsonElement jsonElement) {
		GenMogrify.LOGGER.error(errorString, jsonElement);
	}

	private static boolean isBoolean(JsonElement jsonElement) {
		return jsonElement instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isBoolean();
	}

	private static boolean isString(JsonElement jsonElement) {
		return jsonElement instanceof JsonPrimitive jsonPrimitive && jsonPrimitive.isString();
	}
}
