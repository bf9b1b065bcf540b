/*
 * Wraps a single attachment string. Its creator rebuilds it from one string read from the parcel,
 * matching the single string that TextParcelable writes.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthenticatorAttachment extends TextParcelable {
   public static final Parcelable.Creator<AuthenticatorAttachment> CREATOR = new Parcelable.Creator<AuthenticatorAttachment>() {
      @Override
      public AuthenticatorAttachment createFromParcel(Parcel source) {
         return new AuthenticatorAttachment(source.readString());
      }

      @Override
      public AuthenticatorAttachment[] newArray(int size) {
         return new AuthenticatorAttachment[size];
      }
   };

   public AuthenticatorAttachment(String value) {
      super(value);
   }
}
