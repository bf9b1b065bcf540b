// Stand-in for androidx.activity.a0_2, the numbered-field parcel writer (safe-parcel style) used by app.auth.
package androidx.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An object is its number (20293) and length, then its fields; each field is its number, its
 * length and its value, so a reader (FieldReader) can skip fields it does not know. A field of
 * length 0 stands for null.
 */
public final class a0_2 {
    private a0_2() {
    }

    /** Opens an object: returns the header position that N takes to close it. */
    public static int L(int id, Parcel parcel) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what L or a field opened: back-fills the length. */
    public static void N(int header, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(header - 4);
        parcel.writeInt(end - header);
        parcel.setDataPosition(end);
    }

    public static void G(Parcel parcel, int field, String value, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = L(field, parcel);
            parcel.writeString(value);
            N(header, parcel);
        }
    }

    public static void F(Parcel parcel, int field, Parcelable value, int flags, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = L(field, parcel);
            parcel.writeParcelable(value, flags);
            N(header, parcel);
        }
    }

    public static void y(Parcel parcel, int field, byte[] value, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = L(field, parcel);
            parcel.writeByteArray(value);
            N(header, parcel);
        }
    }

    public static void K(Parcel parcel, int field, List value, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = L(field, parcel);
            parcel.writeList(value);
            N(header, parcel);
        }
    }

    public static void z(Parcel parcel, int field, Double value) {
        if (value != null) {
            int header = L(field, parcel);
            parcel.writeDouble(value);
            N(header, parcel);
        }
    }

    public static void C(Parcel parcel, int field, Integer value) {
        if (value != null) {
            int header = L(field, parcel);
            parcel.writeInt(value);
            N(header, parcel);
        }
    }

    public static void E(Parcel parcel, int field, Long value) {
        if (value != null) {
            D(parcel, field, value);
        }
    }

    public static void D(Parcel parcel, int field, long value) {
        int header = L(field, parcel);
        parcel.writeLong(value);
        N(header, parcel);
    }

    // A null with writeNull goes out as an empty field.
    private static boolean isNull(Parcel parcel, int field, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            L(field, parcel);
        }
        return value == null;
    }
}
