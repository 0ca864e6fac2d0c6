package app.serialization

import gb.c
import gb.f
import hb.b_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * A null result from c falls back to hb.a with className.
 */
inline fun b_2<Any>.decodeSerializableOrThrow(
    decoder: c,
    className: String?,
): DeserializationStrategy<Any> = this.c(decoder, className)
    ?: hb.a(className, this.e())

/**
 * A null result from d falls back to hb.b with value's class.
 */
inline fun b_2<Any>.encodeSerializableOrThrow(
    encoder: f,
    value: Any
): SerializationStrategy<Any> = this.d(encoder, value)
    ?: hb.b(value::class, this.e())
