package gb

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

typealias c = CompositeDecoder

typealias f = Encoder
