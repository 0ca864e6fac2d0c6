@file:OptIn(InternalSerializationApi::class)

package app.serialization

import app.serialization.a_2
import app.serialization.g_2
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import hb.throwSubtypeNotRegistered
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * A null result falls back to throwSubtypeNotRegistered with className.
 */
inline fun AbstractPolymorphicSerializer<Any>.decodeSerializableOrThrow(
    decoder: CompositeDecoder,
    className: String?,
): a_2<Any> = this.findPolymorphicSerializerOrNull(decoder, className)
    ?: throwSubtypeNotRegistered(className, this.baseClass)

/**
 * A null result falls back to throwSubtypeNotRegistered with value's class.
 */
inline fun AbstractPolymorphicSerializer<Any>.encodeSerializableOrThrow(
    encoder: Encoder,
    value: Any
): g_2<Any> = this.findPolymorphicSerializerOrNull(encoder, value)
    ?: throwSubtypeNotRegistered(value::class, this.baseClass)
