// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec that reads a JSON object's fields into a record.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final F value;

    private RecordCodecBuilder(F value) {
        this.value = value;
    }

    public static <O, F> RecordCodecBuilder<O, F> point(F value) {
        return new RecordCodecBuilder<>(value);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return input -> ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>(input.getAsJsonObject()))).value;
    }

    public interface Mu<O> {
    }

    // The object being read, from which each field of the record is taken.
    public static final class Instance<O> {
        public final JsonObject input;

        private Instance(JsonObject input) {
            this.input = input;
        }
    }
}
