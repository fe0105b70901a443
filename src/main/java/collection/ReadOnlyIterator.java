package collection;

import java.util.Iterator;

/** An iterator whose remove is refused; subclasses supply hasNext and next. */
public abstract class ReadOnlyIterator implements Iterator {
    /** The kind value only tells its subclasses apart; a read-only iterator acts the same for each. */
    public ReadOnlyIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
