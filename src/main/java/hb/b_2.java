package hb;

import kotlin.reflect.KClass;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

/**
 * kotlinx.serialization's AbstractPolymorphicSerializer under its short member names: c and d find
 * the subclass serializer for a class name or a value, e is the base class.
 */
public abstract class b_2<T> extends AbstractPolymorphicSerializer<T> {

    public DeserializationStrategy<T> c(CompositeDecoder decoder, String className) {
        return findPolymorphicSerializerOrNull(decoder, className);
    }

    public SerializationStrategy<T> d(Encoder encoder, T value) {
        return findPolymorphicSerializerOrNull(encoder, value);
    }

    public KClass<T> e() {
        return getBaseClass();
    }
}
