/*
 * Base for a result that turns an input of type V into an output. It keeps a starting output and
 * lets subclasses take optional JSON settings.
 */
package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class GenMogResult<V> {
    protected V output;

    public GenMogResult(V outputIn) {
        this.output = outputIn;
    }

    public abstract V getOutput(V input);

    public abstract void setCopyProps(JsonElement copyProperties);

    public abstract void setProperties(JsonElement properties);

    /**
     * Either key may be absent, and a missing key skips its setter. Returning this lets the call
     * be chained.
     */
    public GenMogResult<V> parseObjectData(JsonObject jsonObject) {
        if (jsonObject.has("copyProperties")) setCopyProps(jsonObject.get("copyProperties"));
        if (jsonObject.has("properties")) setProperties(jsonObject.get("properties"));
        return this;
    }
}
