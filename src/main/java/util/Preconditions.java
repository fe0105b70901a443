package util;

/** Index checks that throw IndexOutOfBoundsException naming the index and the size. */
public final class Preconditions {
    private Preconditions() {
    }

    /** An element index must lie in 0..size-1. */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of bounds for size " + size);
        }
    }

    /** Positions lie in 0..size, and end may not come before start. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(start, size, "start index"));
        }
        if (end < start || end > size) {
            throw new IndexOutOfBoundsException("end index " + end + " out of bounds for start " + start + " and size " + size);
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        return desc + " " + index + " out of bounds for size " + size;
    }
}
