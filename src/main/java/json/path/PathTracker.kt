/*
 * Keeps a stack of the positions visited while walking a serialized structure and renders it as a
 * path string starting with "$". Two parallel arrays hold one level each: values holds a
 * SerialDescriptor or a map key, and indices holds an element index, -1 for none, or -2 for a key
 * slot. Callers push a descriptor, call setIndex as each element is visited, push keys with
 * pushValue and pop when a structure ends, so top always points at the deepest level.
 */
package json.path

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

internal class PathTracker {
    private var values: Array<Any?> = arrayOfNulls(8)
    private var indices: IntArray = IntArray(8) { -1 }
    private var top = -1 // Index of the current path element

    /**
     * Replaces a key slot's value when markNull is called on it, so buildPath prints nothing for
     * that level.
     */
    private object Placeholder

    private fun grow() {
        val newSize = indices.size * 2
        values = values.copyOf(newSize)
        // copyOf pads the new half with zeros, so it is refilled with -1 to match the initial
        // array; a zero there would read as element index 0.
        indices = indices.copyOf(newSize).apply { fill(-1, newSize / 2) }
    }

    internal fun buildPath(): String {
        val sb = StringBuilder()
        sb.append("$")
        for (i in 0..top) {
            val value = values[i]
            if (value is SerialDescriptor) {
                when (value.kind) {
                    StructureKind.LIST -> {
                        if (indices[i] != -1) {
                            sb.append("[")
                            sb.append(indices[i])
                            sb.append("]")
                        }
                    }
                    else -> {

                        // Example: a class descriptor with index 1 whose element name is "items",
                        // then a LIST descriptor with index 2, gives "$.items[2]".
                        if (indices[i] >= 0) {
                            sb.append(".")
                            sb.append(value.getElementName(indices[i]))
                        }
                    }
                }
            } else if (value !== Placeholder) {
                sb.append("[")
                sb.append("'")
                sb.append(value)
                sb.append("'")
                sb.append("]")
            }
        }
        return sb.toString()
    }

    internal fun pop() {
        // A key slot sits above its structure's descriptor, so it is reset to -1 and dropped
        // first, and then the descriptor below is popped too.
        if (indices[top] == -2) {
            indices[top] = -1
            --top
        }
        if (top != -1) {
            --top
        }
    }

    internal fun push(sd: SerialDescriptor) {
        if (++top == values.size) {
            grow()
        }
        values[top] = sd
    }

    internal fun markNull() {
        if (indices[top] == -2) {
            values[top] = Placeholder
        }
    }

    internal fun pushValue(o: Any?) {
        // When the top slot is already a key slot it is overwritten, so successive keys of one map
        // replace each other instead of stacking.
        if (indices[top] != -2) {
            top++
            if (top == values.size) {
                grow()
            }
        }
        values[top] = o
        indices[top] = -2
    }

    internal fun setIndex(index: Int) {
        indices[top] = index
    }

    override fun toString(): String {
        return buildPath()
    }
}
