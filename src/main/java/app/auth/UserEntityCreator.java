/*
 * Rebuilds a UserEntity from a parcel by reading tagged fields until the end position from
 * FieldReader.begin. Field 2 is the id, 3 the name and 4 the display name, all strings, and other
 * ids are skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

public final class UserEntityCreator implements Parcelable.Creator<UserEntity> {
   @Override
   public UserEntity createFromParcel(Parcel source) {
      String id = null;
      String name = null;
      String displayName = null;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 2:
               id = FieldReader.readString(source);
               break;
            case 3:
               name = FieldReader.readString(source);
               break;
            case 4:
               displayName = FieldReader.readString(source);
               break;
            default:
               FieldReader.skip(source);
               break;
         }
      }
      // Any of the three strings missing from the parcel is passed as null.
      return new UserEntity(id, name, displayName);
   }

   @Override
   public UserEntity[] newArray(int size) {
      return new UserEntity[size];
   }
}
