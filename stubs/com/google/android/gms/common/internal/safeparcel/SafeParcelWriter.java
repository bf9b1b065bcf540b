// Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelWriter, the numbered-field parcel writer (safe-parcel style) used by app.auth.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An object is its number (20293) and length, then its fields; each field is its number, its
 * length and its value, so a reader (FieldReader) can skip fields it does not know. A field of
 * length 0 stands for null.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Opens an object: returns the header position that finishObjectHeader takes to close it. */
    public static int beginObjectHeader(int id, Parcel parcel) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what beginObjectHeader or a field opened: back-fills the length. */
    public static void finishObjectHeader(int header, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(header - 4);
        parcel.writeInt(end - header);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int field, String value, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = beginObjectHeader(field, parcel);
            parcel.writeString(value);
            finishObjectHeader(header, parcel);
        }
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = beginObjectHeader(field, parcel);
            parcel.writeParcelable(value, flags);
            finishObjectHeader(header, parcel);
        }
    }

    public static void writeByteArray(Parcel parcel, int field, byte[] value, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = beginObjectHeader(field, parcel);
            parcel.writeByteArray(value);
            finishObjectHeader(header, parcel);
        }
    }

    public static void writeList(Parcel parcel, int field, List value, boolean writeNull) {
        if (!isNull(parcel, field, value, writeNull)) {
            int header = beginObjectHeader(field, parcel);
            parcel.writeList(value);
            finishObjectHeader(header, parcel);
        }
    }

    public static void writeDoubleObject(Parcel parcel, int field, Double value) {
        if (value != null) {
            int header = beginObjectHeader(field, parcel);
            parcel.writeDouble(value);
            finishObjectHeader(header, parcel);
        }
    }

    public static void writeIntegerObject(Parcel parcel, int field, Integer value) {
        if (value != null) {
            int header = beginObjectHeader(field, parcel);
            parcel.writeInt(value);
            finishObjectHeader(header, parcel);
        }
    }

    public static void writeLongObject(Parcel parcel, int field, Long value) {
        if (value != null) {
            writeLong(parcel, field, value);
        }
    }

    public static void writeLong(Parcel parcel, int field, long value) {
        int header = beginObjectHeader(field, parcel);
        parcel.writeLong(value);
        finishObjectHeader(header, parcel);
    }

    // A null with writeNull goes out as an empty field.
    private static boolean isNull(Parcel parcel, int field, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            beginObjectHeader(field, parcel);
        }
        return value == null;
    }
}
