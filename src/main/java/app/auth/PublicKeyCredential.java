/*
 * Represents a credential as a type, a required payload and an optional list of items, all set
 * once in the constructor. The type name is parsed into a CredentialType, and any rejection is
 * rethrown as an IllegalArgumentException. equals checks the type, the payload contents and the
 * items as an unordered set, and hashCode uses the same three values. writeToParcel writes a fixed
 * type string rather than the parsed field.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.fido.zzau;
import com.google.android.gms.internal.fido.zzh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import parcel.BaseParcelable;

public final class PublicKeyCredential extends BaseParcelable {
   public static final Parcelable.Creator<PublicKeyCredential> CREATOR;
   public final CredentialType credentialType;
   public final byte[] payload;
   public final List items;

   static {
      zzau.zzi(zzh.zza, zzh.zzb);
      CREATOR = new PublicKeyCredentialCreator();
   }

   public PublicKeyCredential(String typeName, byte[] payload, ArrayList items) {
      Preconditions.checkNotNull(typeName);

      CredentialType type;
      try {
         type = CredentialType.fromString(typeName);
      } catch (CredentialType.TypeException e) {
         throw new IllegalArgumentException(e);
      }

      this.credentialType = type;
      Preconditions.checkNotNull(payload);
      this.payload = payload;
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      // result starts false and becomes true only when all three checks pass, at which point the
      // method returns at once.
      boolean notEqual = false;
      boolean result;
      if (!(other instanceof PublicKeyCredential)) {
         result = notEqual;
      } else {
         PublicKeyCredential that = (PublicKeyCredential)other;
         result = notEqual;
         if (this.credentialType.equals(that.credentialType)) {
            result = notEqual;
            if (Arrays.equals(this.payload, that.payload)) {
               result = notEqual;
               // null items equal only null items. Non-null lists match regardless of order or
               // repeats, so [a, b] equals [b, a, a].
               if ((this.items == null && that.items == null) || this.items != null && that.items != null && this.items.containsAll(that.items) && that.items.containsAll(this.items)) {
                  result = true;
                  return result;
               }
            }
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.credentialType, Integer.valueOf(Arrays.hashCode(this.payload)), this.items == null ? null : new HashSet<>(this.items)});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      // Field 2 is always the literal "public-key", whatever credentialType holds.
      SafeParcelWriter.writeString(dest, 2, "public-key", false);
      SafeParcelWriter.writeByteArray(dest, 3, this.payload, false);
      SafeParcelWriter.writeList(dest, 4, this.items, false);
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
