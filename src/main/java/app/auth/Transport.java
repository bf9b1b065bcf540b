/*
 * Holds a transport as one string. Its creator reads back the single string that TextParcelable
 * writes, and equality compares that string.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class Transport extends TextParcelable {
   public static final Parcelable.Creator<Transport> CREATOR = new Parcelable.Creator<Transport>() {
      @Override
      public Transport createFromParcel(Parcel source) {
         return new Transport(source.readString());
      }

      @Override
      public Transport[] newArray(int size) {
         return new Transport[size];
      }
   };

   public Transport(String value) {
      super(value);
   }
}
