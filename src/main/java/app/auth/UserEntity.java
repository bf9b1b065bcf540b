package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.a0_2;

import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.common.internal.p;

import java.util.Arrays;

import parcel.BaseParcelable;

public final class UserEntity extends BaseParcelable {
   public static final Parcelable.Creator<UserEntity> CREATOR = new UserEntityCreator();
   public final String id;
   public final String name;
   public final String displayName;

   /**
    * id and name go through p.g. displayName does not, and is stored as given.
    */
   public UserEntity(String id, String name, String displayName) {
      p.g(id);
      this.id = id;
      p.g(name);
      this.name = name;
      this.displayName = displayName;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof UserEntity)) {
         result = false;
      } else {
         UserEntity that = (UserEntity)other;
         // All three strings take part in equality and in hashCode below.
         result = n_2.a(this.id, that.id) && n_2.a(this.name, that.name) && n_2.a(this.displayName, that.displayName);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.id, this.name, this.displayName});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Fields go out as numbers 2, 3 and 4, and number 1 is not written.
      int header = a0_2.L(20293, dest);
      a0_2.G(dest, 2, this.id, false);
      a0_2.G(dest, 3, this.name, false);
      a0_2.G(dest, 4, this.displayName, false);
      a0_2.N(header, dest);
   }
}
