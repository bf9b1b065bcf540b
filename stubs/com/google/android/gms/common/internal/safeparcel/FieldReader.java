// Stand-in for the numbered-field parcel reader (safe-parcel style) that reads back what SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * begin checks the object header and gives its end; next gives the number of the field that
 * follows, and one read (or skip) then takes that field. An empty field reads back as null.
 */
public final class FieldReader {
    private static final ClassLoader LOADER = FieldReader.class.getClassLoader();

    private FieldReader() {
    }

    public static int begin(Parcel parcel) {
        if (parcel.readInt() != 20293) {
            throw new IllegalArgumentException("Not a numbered-field object");
        }
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }

    public static int next(Parcel parcel) {
        return parcel.readInt();
    }

    public static void skip(Parcel parcel) {
        int length = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static String readString(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readString();
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Class<T> type) {
        return parcel.readInt() == 0 ? null : parcel.readParcelable(LOADER, type);
    }

    public static byte[] readBytes(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.createByteArray();
    }

    public static ArrayList<Object> readList(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readArrayList(LOADER, Object.class);
    }

    public static Double readDouble(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readDouble();
    }

    public static Integer readInteger(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readInt();
    }

    public static Long readLong(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readLong();
    }
}
