// Stand-in for DataFixerUpper's Products: the fields a record codec has read, applied to the record's constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface Products {
    record P1<F, T1>(T1 t1) {
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> function) {
            return (App<F, R>) (App<?, R>) RecordCodecBuilder.point(function.apply(t1));
        }
    }
}
