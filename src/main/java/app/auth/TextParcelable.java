package app.auth;

import android.os.Parcel;

import java.util.Objects;

import parcel.BaseParcelable;

/** A parcelable holding one String value, equal to another of its class by that value. */
public abstract class TextParcelable extends BaseParcelable {
   public final String value;

   protected TextParcelable(String value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      return other != null && other.getClass() == getClass() && Objects.equals(((TextParcelable) other).value, value);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(value);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(value);
   }
}
