package app.random

import kotlin.random.Random

/**
 * A Random over a java.util.Random of the calling thread (kotlin's FallbackThreadLocalRandom).
 */
internal class DefaultRandom : Random() {

    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    private val impl: java.util.Random
        get() = implStorage.get()!!

    override fun nextBits(bitCount: Int): Int =
        (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
