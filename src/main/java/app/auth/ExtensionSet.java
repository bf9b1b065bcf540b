/*
 * Holds an extension set as one string, rebuilt by its creator from the single string
 * TextParcelable writes. Two sets are equal when their strings match.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtensionSet extends TextParcelable {
   public static final Parcelable.Creator<ExtensionSet> CREATOR = new Parcelable.Creator<ExtensionSet>() {
      @Override
      public ExtensionSet createFromParcel(Parcel source) {
         return new ExtensionSet(source.readString());
      }

      @Override
      public ExtensionSet[] newArray(int size) {
         return new ExtensionSet[size];
      }
   };

   public ExtensionSet(String value) {
      super(value);
   }
}
