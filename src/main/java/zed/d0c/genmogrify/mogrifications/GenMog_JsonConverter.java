/*
 * Converts Gson JSON trees into Minecraft NBT tags. The entry point is convertJsonObject, which
 * walks each entry and dispatches on the element kind through convertToTag. Objects become
 * compound tags. Arrays become byte, int or long array tags when their first element calls for it,
 * and list tags otherwise. Primitives become string, byte or number tags. Strings written like
 * "5b" or "1.5f" are read as numbers of the type their suffix names, so JSON can express NBT
 * numeric types it has no syntax for.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class GenMog_JsonConverter {

   /**
    * Returns null for any element that is not an array, object or primitive, such as JsonNull.
    */
   private static Tag convertToTag(JsonElement jsonElement) {
      if (jsonElement instanceof JsonArray jsonArray) {
         return convertJsonArray(jsonArray);
      }
      if (jsonElement instanceof JsonObject jsonObject) {
         return convertJsonObject(jsonObject);
      }
      if (jsonElement instanceof JsonPrimitive jsonPrimitive) {
         return convertJsonPrimitive(jsonPrimitive);
      }
      return null;
   }

   // A whole number, or a decimal before d or f, followed by an NBT type suffix, e.g. "5b", "-12l" or "1.5f"
   private static final Pattern SUFFIXED_NUMBER_PATTERN = Pattern.compile("(-?\\d+|-?\\d*\\.\\d+(?=[df]))([bdfils])");

   /**
    * Suffixed strings are parsed by their suffix letter: "-12l" splits into "-12" and "l" and
    * gives a long tag. "1.5b" fails the match, because a decimal needs d or f after it, so it
    * stays a string tag. The suffix i falls to the default int case.
    */
   private static Tag convertJsonPrimitive(JsonPrimitive jsonPrimitive) {
      if (jsonPrimitive.isString()) {
         String jsonString = jsonPrimitive.getAsString();
         Matcher m = SUFFIXED_NUMBER_PATTERN.matcher(jsonString);
         if (m.matches()) {
            char type = m.group(2).charAt(0);
            return switch (type) {
               case 'b' -> ByteTag.valueOf(Byte.parseByte(m.group(1)));
               case 'd' -> DoubleTag.valueOf(Double.parseDouble(m.group(1)));
               case 'f' -> FloatTag.valueOf(Float.parseFloat(m.group(1)));
               case 'l' -> LongTag.valueOf(Long.parseLong(m.group(1)));
               case 's' -> ShortTag.valueOf(Short.parseShort(m.group(1)));
               default -> IntTag.valueOf(Integer.parseInt(m.group(1)));
            };
         } else {
            return StringTag.valueOf(jsonString);
         }
      }
      // True and false become byte tags 1 and 0.
      if (jsonPrimitive.isBoolean()) {
         return ByteTag.valueOf(jsonPrimitive.getAsBoolean());
      }
      if (jsonPrimitive.isNumber()) {
         // A number whose text is only an optional minus and digits becomes an int tag; anything
         // else, such as 2.5 or 1e3, becomes a double tag.
         return jsonPrimitive.getAsString().matches("-?\\d+") ? IntTag.valueOf(jsonPrimitive.getAsInt()) : DoubleTag.valueOf(jsonPrimitive.getAsDouble());
      }
      return null;
   }

   public static CompoundTag convertJsonObject(JsonObject jsonObject) {
      // A null object yields null rather than an empty compound.
      if (jsonObject == null) {
         return null;
      }

      CompoundTag compoundTag = new CompoundTag();
      jsonObject.entrySet().forEach(entry ->
              compoundTag.put(entry.getKey(), convertToTag(entry.getValue()))
      );

      return compoundTag;
   }

   private static Tag convertJsonArray(JsonArray jsonArray) {
      // An empty array becomes an empty list tag because there is no first element to choose an
      // array type from.
      if (jsonArray.isEmpty()) {
         return new ListTag();
      }

      JsonElement firstElement = jsonArray.get(0);

      // Only the first element decides the array type, and convertToList then parses every element
      // the same way: ["1b","2b"] gives a byte array of 1 and 2, and [3,4] gives an int array.
      // Booleans also convert to byte tags but are excluded here, so [true,false] stays a list
      // tag.
      if (firstElement instanceof JsonPrimitive firstPrimitive) {
         final Tag firstTag = convertJsonPrimitive(firstPrimitive);
         if (firstTag instanceof ByteTag && !firstPrimitive.isBoolean()) {
            return new ByteArrayTag(convertToList(jsonArray, Byte::valueOf));
         }
         if (firstTag instanceof IntTag) {
            return new IntArrayTag(convertToList(jsonArray, Integer::valueOf));
         }
         if (firstTag instanceof LongTag) {
            return new LongArrayTag(convertToList(jsonArray, Long::valueOf));
         }
      }

      // Arrays led by an object, an array, a plain string, a boolean, or a short, float or double
      // value end up here as a list tag holding each element's own conversion.
      ListTag listTag = new ListTag();
      listTag.addAll(jsonArray.asList().stream().map(GenMog_JsonConverter::convertToTag).toList());
      return listTag;
   }

   /**
    * Reads every element as a string and removes every character other than digits and minus
    * before parsing, which is how a suffix such as b or l is dropped: "7l" becomes "7" for
    * Long.valueOf.
    */
   private static <T> List<T> convertToList(JsonArray jsonArray, Function<String, T> converter) {
      return jsonArray.asList().stream()
            .map(JsonElement::getAsString)
            .map(s -> s.replaceAll("[^-\\d]", ""))
            .map(converter)
            .toList();
   }
}
