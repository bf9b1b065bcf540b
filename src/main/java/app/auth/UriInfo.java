/*
 * Holds URI info as one string. Its creator reads back the single string that TextParcelable
 * writes, and equality compares that string.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class UriInfo extends TextParcelable {
   public static final Parcelable.Creator<UriInfo> CREATOR = new Parcelable.Creator<UriInfo>() {
      @Override
      public UriInfo createFromParcel(Parcel source) {
         return new UriInfo(source.readString());
      }

      @Override
      public UriInfo[] newArray(int size) {
         return new UriInfo[size];
      }
   };

   public UriInfo(String value) {
      super(value);
   }
}
