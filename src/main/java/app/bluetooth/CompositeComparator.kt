/*
 * Comparator switched by kind: 0 defers to a SortComparator and breaks ties by each map's name, 1
 * orders Groups by their earliest item position in an OrderSource, and any other kind ranks
 * Rationals by closeness to the delegate ratio.
 */
package app.bluetooth

import android.util.Rational
import java.util.Comparator

internal class CompositeComparator(private val kind: Int, private val delegate: Any) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        if (kind == 0) {
            val cmp = (delegate as SortComparator).compare(a, b)
            if (cmp != 0) return cmp
            return compareValues((a as Map<*, *>)["name"] as String, (b as Map<*, *>)["name"] as String)
        }
        if (kind == 1) {
            val order = (delegate as OrderSource).order
            // An item absent from order gives index -1, so such a group sorts first; an empty
            // items list makes minOf throw.
            val as2 = (a as Group).items.minOf { order.indexOf(it) }
            val bs2 = (b as Group).items.minOf { order.indexOf(it) }
            return compareValues(as2, bs2)
        }
        // Orders aspect ratios by closeness to the target ratio, closest first
        val la = (a as Rational).toFloat()
        val lb = (b as Rational).toFloat()
        val b2r = (delegate as Rational).toFloat()
        // Smaller over larger gives a score in (0,1]: with target 1.5, 2.0 scores 0.75 and 1.2
        // scores 0.8, so 1.2 sorts first.
        val ra = if (la > b2r) b2r / la else la / b2r
        val rb = if (lb > b2r) b2r / lb else lb / b2r
        return rb.compareTo(ra)
    }
}
