// Stand-in for Minecraft's Language: the English lines of the loaded mods' lang files.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> lines = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public void load(InputStream json) {
        JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> lines.put(entry.getKey(), entry.getValue().getAsString()));
    }

    public String getOrDefault(String key) {
        return lines.getOrDefault(key, key);
    }
}
