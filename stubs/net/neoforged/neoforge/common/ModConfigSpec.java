// Stand-in for NeoForge's ModConfigSpec: named boolean settings with defaults, set from a config file's values.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    // Takes each setting from the file's "name = value" pairs, or its default when the file lacks it.
    public void acceptConfig(Map<String, String> config) {
        values.forEach(value -> value.value = config.containsKey(value.path) ? Boolean.parseBoolean(config.get(value.path)) : value.defaultValue);
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();

        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final String path;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public Boolean get() {
            return value;
        }
    }
}
