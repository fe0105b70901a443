/*
 * Checks ImmutableArrayList and its sub-list views: reading and index mapping through nested
 * views, iterating both ways, refusing every change made through an iterator, and rejecting
 * indexes and ranges outside a view.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ImmutableListTest {
    private final ImmutableList list = new ImmutableArrayList(new Object[] {"a", "b", "c", "d", "e"});

    @Test
    public void viewsReadThroughParentAndIteratorWalksBothWays() {
        ImmutableList sub = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), sub);
        // A view of a view keeps the root list as its parent; range 1..3 of sub maps to 2..4 of
        // the root, which gives end index 4.
        ImmutableSubList nested = (ImmutableSubList) sub.subList(1, 3);
        assertSame(list, nested.parent);
        assertEquals(Arrays.asList("c", "d"), nested);
        assertEquals(4, nested.getEndIndex());
        // Starting at 3, the size of sub, puts the cursor after "d"; two previous calls walk back,
        // and next returns "c" again and leaves nextIndex at 2.
        ListIterator it = sub.listIterator(3);
        assertEquals("d", it.previous());
        assertEquals("c", it.previous());
        assertEquals("c", it.next());
        assertEquals(2, it.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
        assertThrows(UnsupportedOperationException.class, () -> it.add("x"));
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    @Test
    public void boundsAreRefused() {
        ImmutableList sub = list.subList(1, 4);
        // sub has size 3, so index 3 is just past its end, and the ranges below each end past 3,
        // run backwards or start below 0.
        assertEquals("index 3 out of bounds for size 3",
                assertThrows(IndexOutOfBoundsException.class, () -> sub.get(3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(2, 4));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(2, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(-1, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.listIterator(4));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
        // An iterator at the end has no next, and one at the start has no previous.
        assertThrows(NoSuchElementException.class, sub.listIterator(3)::next);
        assertThrows(NoSuchElementException.class, sub.listIterator()::previous);
    }
}
