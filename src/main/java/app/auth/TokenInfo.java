/*
 * Holds token info as one string. Its creator reads back the single string that TextParcelable
 * writes, and equality compares that string.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenInfo extends TextParcelable {
   public static final Parcelable.Creator<TokenInfo> CREATOR = new Parcelable.Creator<TokenInfo>() {
      @Override
      public TokenInfo createFromParcel(Parcel source) {
         return new TokenInfo(source.readString());
      }

      @Override
      public TokenInfo[] newArray(int size) {
         return new TokenInfo[size];
      }
   };

   public TokenInfo(String value) {
      super(value);
   }
}
