/*
 * Holds client data as one string. The creator reads back the single string that TextParcelable
 * writes, and equality compares that string.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClientData extends TextParcelable {
   public static final Parcelable.Creator<ClientData> CREATOR = new Parcelable.Creator<ClientData>() {
      @Override
      public ClientData createFromParcel(Parcel source) {
         return new ClientData(source.readString());
      }

      @Override
      public ClientData[] newArray(int size) {
         return new ClientData[size];
      }
   };

   public ClientData(String value) {
      super(value);
   }
}
