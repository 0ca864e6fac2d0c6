package app.serialization

import app.serialization.a_2
import app.serialization.g_2
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import hb.b_2

/**
 * A null result from c falls back to hb.a with className.
 */
inline fun b_2<Any>.decodeSerializableOrThrow(
    decoder: CompositeDecoder,
    className: String?,
): a_2<Any> = this.c(decoder, className)
    ?: hb.a(className, this.e())

/**
 * A null result from d falls back to hb.b with value's class.
 */
inline fun b_2<Any>.encodeSerializableOrThrow(
    encoder: Encoder,
    value: Any
): g_2<Any> = this.d(encoder, value)
    ?: hb.b(value::class, this.e())
