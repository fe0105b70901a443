package app.parcel;

import util.Preconditions;

import java.util.AbstractList;
import java.util.ListIterator;

/**
 * A list that refuses changes. Its elements sit in internalArray between getStartIndex
 * (inclusive) and getEndIndex (exclusive); a view shares its parent's array.
 */
public abstract class ImmutableList extends AbstractList {
    public abstract Object[] internalArray();

    public abstract int getStartIndex();

    public abstract int getEndIndex();

    /** True when the list shows only part of another list's elements. */
    public abstract boolean isPartialView();

    @Override
    public ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, size());
        return new ImmutableSubList(this, i, i2 - i);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ImmutableListIterator(this, i);
    }
}
