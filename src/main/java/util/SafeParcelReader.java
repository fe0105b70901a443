package util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads the safe-parcel format Play services writes. A field header is one int: the field id in
 * the low 16 bits and the size in the high 16 bits, or 0xFFFF there and the size in the next int.
 * An object is a field with id 0x4F45 whose size covers all of its fields.
 */
public final class SafeParcelReader {
    /** The field id that opens an object. */
    public static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelReader() {
    }

    /** Thrown when a parcel does not hold what the reader expects; the message says where. */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " (position " + parcel.dataPosition() + ", parcel size " + parcel.dataSize() + ")");
        }
    }

    public static int readSize(int header, Parcel parcel) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    /** Reads an object's header and returns the position where the object ends. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new ParseException("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // A size past the data would leave the field loop waiting for bytes that never come.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Object size " + size + " runs past the parcel", parcel);
        }
        return end;
    }

    public static void skipField(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Throws unless the read stopped exactly at the object's end. */
    public static void ensureAtEnd(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Object read did not stop at its end " + end, parcel);
        }
    }

    /** Reads the field's size and throws unless it is the expected one. */
    public static void ensureSize(Parcel parcel, int header, int expected) {
        int size = readSize(header, parcel);
        if (size != expected) {
            throw new ParseException("Field " + (char) header + " has size " + size + ", expected " + expected, parcel);
        }
    }

    public static int readInt(int header, Parcel parcel) {
        ensureSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(int header, Parcel parcel) {
        ensureSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        ensureSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /** The variable-size reads below return null for a size of 0 and end at the field's end. */
    private static <T> T readField(int header, Parcel parcel, Function<Parcel, T> read) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = read.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String readString(int header, Parcel parcel) {
        return readField(header, parcel, Parcel::readString);
    }

    public static IBinder readBinder(int header, Parcel parcel) {
        return readField(header, parcel, Parcel::readStrongBinder);
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(header, parcel, creator::createFromParcel);
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(header, parcel, p -> p.createTypedArrayList(creator));
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(header, parcel, p -> p.createTypedArray(creator));
    }
}
