/*
 * Bundles a sequence number with three required byte arrays for payload, client data and
 * signature, and compares, hashes and parcels them. equals and hashCode look at the contents of
 * the arrays, so two results built from separate but identical arrays are equal. writeToParcel
 * writes the long under id 1 and the arrays under ids 2 to 4.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import parcel.BaseParcelable;

public final class SignResult extends BaseParcelable {
   public static final Parcelable.Creator<SignResult> CREATOR = new SignResultCreator();
   public final long sequence;
   public final byte[] payload;
   public final byte[] clientData;
   public final byte[] signature;

   /**
    * sequence is a plain long with no range rule here. The three byte arrays are each passed to
    * Preconditions.checkNotNull before being stored.
    */
   public SignResult(long sequence, byte[] payload, byte[] clientData, byte[] signature) {
      this.sequence = sequence;
      Preconditions.checkNotNull(payload);
      this.payload = payload;
      Preconditions.checkNotNull(clientData);
      this.clientData = clientData;
      Preconditions.checkNotNull(signature);
      this.signature = signature;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof SignResult)) {
         result = false;
      } else {
         SignResult that = (SignResult)other;
         // Arrays.equals compares the arrays element by element. Using == would compare only
         // references and make content-identical copies unequal.
         result = this.sequence == that.sequence && Arrays.equals(this.payload, that.payload) && Arrays.equals(this.clientData, that.clientData) && Arrays.equals(this.signature, that.signature);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // sequence is boxed to a Long and each array is reduced to its content hash, which keeps
      // hashCode consistent with the content-based equals.
      return Arrays.hashCode(new Object[]{this.sequence, Integer.valueOf(Arrays.hashCode(this.payload)), Integer.valueOf(Arrays.hashCode(this.clientData)), Integer.valueOf(Arrays.hashCode(this.signature))});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      // writeLong takes a primitive, so this field is always present in the parcel.
      SafeParcelWriter.writeLong(dest, 1, this.sequence);
      SafeParcelWriter.writeByteArray(dest, 2, this.payload, false);
      SafeParcelWriter.writeByteArray(dest, 3, this.clientData, false);
      SafeParcelWriter.writeByteArray(dest, 4, this.signature, false);
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
