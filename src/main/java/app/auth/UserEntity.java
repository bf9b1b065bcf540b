/*
 * Identifies a user by an id, a name and an optional display name, stored as immutable strings.
 * equals applies Objects.equal to each field, so a null displayName matches only another null
 * displayName. hashCode hashes the same three values. writeToParcel writes them as strings under
 * ids 2 to 4.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import parcel.BaseParcelable;

public final class UserEntity extends BaseParcelable {
   public static final Parcelable.Creator<UserEntity> CREATOR = new UserEntityCreator();
   public final String id;
   public final String name;
   public final String displayName;

   /**
    * id and name go through Preconditions.checkNotNull. displayName does not, and is stored as given.
    */
   public UserEntity(String id, String name, String displayName) {
      Preconditions.checkNotNull(id);
      this.id = id;
      Preconditions.checkNotNull(name);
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
         // Objects.equal treats two nulls as equal, and that only matters for displayName, since
         // the constructor rejects a null id or name.
         result = Objects.equal(this.id, that.id) && Objects.equal(this.name, that.name) && Objects.equal(this.displayName, that.displayName);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.id, this.name, this.displayName});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      SafeParcelWriter.writeString(dest, 2, this.id, false);
      SafeParcelWriter.writeString(dest, 3, this.name, false);
      // With the false flag, a null displayName is left out of the parcel rather than written as a
      // null entry.
      SafeParcelWriter.writeString(dest, 4, this.displayName, false);
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
