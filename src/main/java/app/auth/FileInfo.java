/*
 * Holds file info as one string. Its creator reads back the single string that TextParcelable
 * writes, and equality compares that string.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileInfo extends TextParcelable {
   public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
      @Override
      public FileInfo createFromParcel(Parcel source) {
         return new FileInfo(source.readString());
      }

      @Override
      public FileInfo[] newArray(int size) {
         return new FileInfo[size];
      }
   };

   public FileInfo(String value) {
      super(value);
   }
}
