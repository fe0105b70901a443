/*
 * Walks an ImmutableList in both directions with a cursor that sits between elements, reading each
 * element through the list's get. Calls to add and set always throw, so the iterator never changes
 * the list.
 */
package app.parcel;

import collection.ReadOnlyIterator;

import util.Preconditions;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends ReadOnlyIterator implements ListIterator {
    public final ImmutableList list;

    /**
     * Cursor position in 0..size: next reads the element at index, and previous reads the one just
     * before it.
     */
    public int index;

    /**
     * Captured once in the constructor, so hasNext compares against the list size at creation
     * time.
     */
    public final int size;

    public ImmutableListIterator(ImmutableList immutableList, int i) {
        super(1);
        int iSize = immutableList.size();
        // The start may equal the size, which puts the cursor after the last element, but may not
        // exceed it. For a list of 3, i = 3 is accepted and i = 4 throws.
        if (i < 0 || i > iSize) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(i, iSize, "index"));
        }
        this.size = iSize;
        this.index = i;
        this.list = immutableList;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from index 0 this returns element 0 and leaves index 1, so a following
        // previous() returns element 0 again.
        int i = this.index;
        this.index = i + 1;
        return elementAt(i);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index - 1;
        this.index = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
