/*
 * Compares values by their own compareTo, in ascending order.
 */
package app.util.sort

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed() = ReverseOrderComparator
}
