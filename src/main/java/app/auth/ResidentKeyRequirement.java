/*
 * Holds a resident key requirement as one string. Its creator reads back the single string
 * TextParcelable writes, and two requirements are equal when their strings match.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResidentKeyRequirement extends TextParcelable {
   public static final Parcelable.Creator<ResidentKeyRequirement> CREATOR = new Parcelable.Creator<ResidentKeyRequirement>() {
      @Override
      public ResidentKeyRequirement createFromParcel(Parcel source) {
         return new ResidentKeyRequirement(source.readString());
      }

      @Override
      public ResidentKeyRequirement[] newArray(int size) {
         return new ResidentKeyRequirement[size];
      }
   };

   public ResidentKeyRequirement(String value) {
      super(value);
   }
}
