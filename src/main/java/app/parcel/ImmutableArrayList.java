/*
 * Implements ImmutableList over one whole array: its range runs from 0 to the array's length, and
 * it never reports itself as a partial view.
 */
package app.parcel;

import util.Preconditions;

/** The plain immutable list: it holds its own copy of the elements it is given. */
public final class ImmutableArrayList extends ImmutableList {
    public final Object[] array;

    public ImmutableArrayList(Object[] elements) {
        super();
        // The clone is shallow, so later writes to the caller's array do not show here, but the
        // element objects are shared.
        this.array = elements.clone();
    }

    @Override
    public final Object[] internalArray() {
        // Returns the backing array itself, not a copy, so writing into it would change this list.
        return this.array;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.array.length);
        return this.array[i];
    }

    @Override
    public final int getStartIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.array.length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.array.length;
    }
}
