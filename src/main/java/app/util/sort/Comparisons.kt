/*
 * Orders nullable comparables with null first, and shares one natural-order comparator.
 */
package app.util.sort

fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    return when {
        // This also catches both values being null. Example: compareNullable(null, 5) is -1.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
