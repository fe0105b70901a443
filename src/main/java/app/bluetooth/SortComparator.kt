/*
 * Comparator chosen by kind: 0 and 1 behave the same and put isPrinter maps first, 2 compares the
 * first values of Pairs as nullable strings, 3 orders ParcelableMediaEntry by name then timestamp,
 * and other kinds use natural order; DEFAULT_ORDER is kind 3.
 */
package app.bluetooth

import java.util.Comparator

internal class SortComparator(private val kind: Int) : Comparator<Any?> {
    companion object {
        val DEFAULT_ORDER = SortComparator(3)
    }

    override fun compare(a: Any?, b: Any?): Int {
        if (kind == 0) {
            // Arguments are swapped, and false sorts below true, so maps with isPrinter true come
            // first.
            return compareValues((b as Map<*, *>)["isPrinter"] as Boolean, (a as Map<*, *>)["isPrinter"] as Boolean)
        }
        if (kind == 1) {
            return compareValues((b as Map<*, *>)["isPrinter"] as Boolean, (a as Map<*, *>)["isPrinter"] as Boolean)
        }
        if (kind == 2) {
            // compareValues places a null first value before any string.
            return compareValues((a as Pair<*, *>).first as String?, (b as Pair<*, *>).first as String?)
        }
        if (kind == 3) {
            val rightEntry = b as ParcelableMediaEntry
            val leftEntry = a as ParcelableMediaEntry
            if (leftEntry.name != rightEntry.name) {
                return leftEntry.name.compareTo(rightEntry.name)
            }
            return leftEntry.timestamp().compareTo(rightEntry.timestamp())
        }
        return (a as Comparable<Any?>).compareTo(b)
    }
}
