package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

typealias a_2<T> = DeserializationStrategy<T>

typealias g_2<T> = SerializationStrategy<T>
