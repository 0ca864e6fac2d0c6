@file:OptIn(InternalSerializationApi::class)

package app.serialization

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import hb.throwSubtypeNotRegistered
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * A null result falls back to throwSubtypeNotRegistered with className.
 */
inline fun AbstractPolymorphicSerializer<Any>.decodeSerializableOrThrow(
    decoder: CompositeDecoder,
    className: String?,
): DeserializationStrategy<Any> = this.findPolymorphicSerializerOrNull(decoder, className)
    ?: throwSubtypeNotRegistered(className, this.baseClass)

/**
 * A null result falls back to throwSubtypeNotRegistered with value's class.
 */
inline fun AbstractPolymorphicSerializer<Any>.encodeSerializableOrThrow(
    encoder: Encoder,
    value: Any
): SerializationStrategy<Any> = this.findPolymorphicSerializerOrNull(encoder, value)
    ?: throwSubtypeNotRegistered(value::class, this.baseClass)
