/*
 * Builds parcels by hand and reads them back through ParcelCreator, with the integer passed to
 * read choosing the type built. A field header holds the id in its low 16 bits and the size in its
 * high 16 bits; begin and end write the long form, where the size follows in a second int. read
 * rewinds the parcel, creates the object and checks that newArray has the same type. The tests
 * cover field order, repeated and skipped fields, defaults, nested objects and lists, headerless
 * formats, and malformed parcels that must fail with a position in the message.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.WorkSource;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import com.google.android.gms.location.LocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import result.IntentWithCode;
import util.SafeParcelReader;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    /**
     * Id used in every whole-object header these tests write, including the nested ones.
     */
    private static final int OBJ = 0x4F45;

    /** Opens a field in the long header form, as the safe-parcel writer does; end writes its size. */
    private static int begin(Parcel p, int id) {
        // Setting the upper half to all ones selects the long form, so the real size goes in the
        // next int.
        p.writeInt(0xFFFF0000 | id);
        // Placeholder for the size, overwritten by end once the content length is known.
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void end(Parcel p, int start) {
        int e = p.dataPosition();
        // start - 4 is the size slot begin reserved; if begin returned 8 and the content ended at
        // 20, this writes 12 at position 4, and the position then goes back to 20.
        p.setDataPosition(start - 4);
        p.writeInt(e - start);
        p.setDataPosition(e);
    }

    private static void str(Parcel p, int id, String s) {
        int f = begin(p, id);
        p.writeString(s);
        end(p, f);
    }

    /** Reads back and checks newArray gives the type built. */
    private static Object read(int type, Parcel p) {
        // Rewinds so parsing starts at the first header the test wrote.
        p.setDataPosition(0);
        ParcelCreator c = new ParcelCreator(type);
        Object o = c.createFromParcel(p);
        assertSame(o.getClass(), c.newArray(1).getClass().getComponentType());
        return o;
    }

    @Test
    public void safeParcelTakesAnyOrderLastRepeatSkipsUnknownKeepsDefaults() {
        Parcel p = Parcel.obtain();
        int o = begin(p, OBJ);
        // Id 8 appears twice; the later value, "new", is the one the object must keep.
        str(p, 8, "old");
        // Short form: size 4 in the upper half, id 99 in the lower, followed by its 4 bytes, which
        // the reader must skip.
        p.writeInt(4 << 16 | 99);
        p.writeInt(5);
        Binder b = new Binder();
        int f = begin(p, 3);
        p.writeStrongBinder(b);
        end(p, f);
        str(p, 8, "new");
        end(p, o);
        ConnectionRequest r = (ConnectionRequest) read(0, p);
        // version and request were never written, so they keep their defaults, 1 and null.
        assertEquals(1, r.version);
        assertEquals("new", r.text);
        assertSame(b, r.firstBinder);
        assertNull(r.request);

        p = Parcel.obtain();
        o = begin(p, OBJ);
        // Ids 7 and 1 are written out of their numeric order; every field not written keeps the
        // default checked below.
        p.writeInt(4 << 16 | 7);
        p.writeFloat(2.5f);
        p.writeInt(4 << 16 | 1);
        p.writeInt(100);
        end(p, o);
        LocationRequest l = (LocationRequest) read(15, p);
        assertEquals(100, l.priority);
        assertEquals(2.5f, l.minUpdateDistance, 0);
        assertEquals(3600000L, l.intervalMillis);
        assertEquals(600000L, l.minUpdateIntervalMillis);
        assertEquals(Integer.MAX_VALUE, l.maxUpdates);
        assertEquals(new WorkSource(), l.workSource);
    }

    @Test
    public void safeParcelReadsNestedObjectAndTypedList() {
        Parcel p = Parcel.obtain();
        int o = begin(p, OBJ);
        // Field 7 contains a whole object with its own header, so its size spans the nested
        // object.
        int f = begin(p, 7);
        int n = begin(p, OBJ);
        str(p, 3, "parent");
        end(p, n);
        end(p, f);
        f = begin(p, 8);
        // The list field holds a count of 2 and then, for each entry, an int 1 ahead of the
        // entry's object.
        p.writeInt(2);
        for (int i = 0; i < 2; i++) {
            p.writeInt(1);
            n = begin(p, OBJ);
            p.writeInt(4 << 16 | 1);
            p.writeInt(i);
            end(p, n);
        }
        end(p, f);
        str(p, 4, "second");
        end(p, o);
        ParcelableMetadata m = (ParcelableMetadata) read(1, p);
        assertEquals("parent", m.parent.firstString);
        assertEquals(2, m.entries.size());
        assertEquals("second", m.secondString);
    }

    @Test
    public void rawTypesAndDefaultReadInWriterOrder() {
        Parcel p = Parcel.obtain();
        // No headers: type 6 reads an int and then a float, in the order they were written.
        p.writeInt(3);
        p.writeFloat(4.5f);
        RatingCompat r = (RatingCompat) read(6, p);
        assertEquals(3, r.style);
        assertEquals(4.5f, r.value, 0);

        p = Parcel.obtain();
        for (int i = 1; i <= 5; i++) {
            p.writeInt(i);
        }
        ParcelableVolumeInfo v = (ParcelableVolumeInfo) read(10, p);
        // The ints 1 to 5 land in W, Y, Z, a0 and X in that order, which spells "15234" when
        // printed as W, X, Y, Z, a0.
        assertEquals("15234", "" + v.W + v.X + v.Y + v.Z + v.a0);

        p = Parcel.obtain();
        p.writeInt(7);
        // The 1 before the Intent lets the reader build it; a 0 there, as in the next parcel,
        // leaves intent null.
        p.writeInt(1);
        new Intent("go").writeToParcel(p, 0);
        IntentWithCode w = (IntentWithCode) read(21, p);
        assertEquals(7, w.resultCode);
        assertEquals("go", w.intent.getAction());
        p = Parcel.obtain();
        p.writeInt(7);
        p.writeInt(0);
        assertNull(((IntentWithCode) read(21, p)).intent);

        p = Parcel.obtain();
        // Even a byte of 2 must read as true.
        p.writeByte((byte) 2);
        assertTrue(((ParcelableFlag) read(99, p)).value);
    }

    @Test
    public void mediaDescriptionMovesUriOutOfExtras() {
        Uri u = Uri.parse("content://m/1");
        Bundle e = new Bundle();
        e.putParcelable("android.support.v4.media.description.MEDIA_URI", u);
        e.putBoolean("android.support.v4.media.description.NULL_BUNDLE_FLAG", true);
        Parcel p = Parcel.obtain();
        // The framework parcel carries the URI and the null-bundle flag in its extras; type 4 must
        // move the URI into mediaUri and, with the flag set, leave extras null.
        new MediaDescription.Builder().setMediaId("id").setExtras(e).build().writeToParcel(p, 0);
        MediaDescriptionCompat d = (MediaDescriptionCompat) read(4, p);
        assertEquals("id", d.mediaId);
        assertEquals(u, d.mediaUri);
        assertNull(d.extras);
    }

    @Test
    public void badParcelsAreRefusedSayingWhere() {
        int[][] bad = {
            {4 << 16 | OBJ, 4 << 16 | 1, 5}, // a field runs past the object's end
            {8 << 16 | OBJ, 8 << 16 | 1, 5, 0}, // an int field declared 8 bytes long
            {40 << 16 | OBJ}, // the object runs past the parcel
            {0, 0}};
        // Each row is written as plain ints, and the ParseException must name the matching reason
        // and contain "position".
        String[] why = {"did not stop", "expected 4", "runs past", "object header"};
        for (int k = 0; k < bad.length; k++) {
            Parcel p = Parcel.obtain();
            for (int i : bad[k]) {
                p.writeInt(i);
            }
            try {
                read(20, p);
                // Reaching here means the parcel was accepted, so the test fails with the reason
                // it expected.
                fail(why[k]);
            } catch (SafeParcelReader.ParseException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(why[k]) && e.getMessage().contains("position"));
            }
        }
    }
}
