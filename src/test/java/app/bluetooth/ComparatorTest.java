/*
 * Sorts small lists with CompositeComparator and SortComparator to pin down the ordering each one
 * gives for the int it is built with: 1 and 2 for groups and ratios, and 2, 3 and 4 for pairs,
 * media entries and plain values.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;

import android.util.Rational;
import java.util.*;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComparatorTest {
    private static <T> List<T> sorted(Comparator<Object> c, T... items) {
        // Copied into an ArrayList, because the list Arrays.asList returns cannot be sorted in
        // place with every comparator.
        List<T> list = new ArrayList<>(Arrays.asList(items));
        list.sort(c);
        return list;
    }

    @Test
    public void compositeOrdersGroupsByOrderListAndRatiosByCloseness() {
        Group late = new Group(List.of("c", "d")), early = new Group(List.of("d", "b")), absent = new Group(List.of("x", "c"));
        assertEquals(List.of(absent, early, late),
                sorted(new CompositeComparator(1, new OrderSource(List.of("a", "b", "c", "d"))), late, early, absent));
        Rational wide = new Rational(16, 9), mid = new Rational(3, 2), target = new Rational(4, 3);
        // Closeness to 4/3: the target itself differs by 0, 3/2 by 1/6 and 16/9 by 4/9, which
        // gives the expected order.
        assertEquals(List.of(target, mid, wide), sorted(new CompositeComparator(2, target), wide, mid, target));
    }

    @Test
    public void sortComparatorOrdersPairsMediaAndNaturally() {
        Pair b = new Pair("b", 1), none = new Pair(null, 2), a = new Pair("a", 3);
        // The pair with a null first value sorts ahead of "a" and "b".
        assertEquals(List.of(none, a, b), sorted(new SortComparator(2), b, none, a));
        ParcelableMediaEntry b1 = new ParcelableMediaEntry("b", 1), a5 = new ParcelableMediaEntry("a", 5), a2 = new ParcelableMediaEntry("a", 2);
        // Media entries sort by name first and then by number, so "a" 2 comes before "a" 5 and
        // both before "b" 1.
        assertEquals(List.of(a2, a5, b1), sorted(new SortComparator(3), b1, a5, a2));
        assertEquals(List.of(1, 2, 3), sorted(new SortComparator(4), 3, 1, 2));
    }
}
