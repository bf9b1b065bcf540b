/*
 * Pairs a credential type with an algorithm, both parsed in the constructor from a type name and
 * an integer code. A parse failure from either fromString or fromCode is rethrown as an
 * IllegalArgumentException. The parcel form holds a fixed type string under id 2 and the
 * algorithm's code under id 3. equals and hashCode use just those two parsed fields.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import parcel.BaseParcelable;

public final class PublicKeyDescriptor extends BaseParcelable {
   public static final Parcelable.Creator<PublicKeyDescriptor> CREATOR = new AlgorithmCreator();
   public final CredentialType credentialType;
   public final Algorithm algorithm;

   /**
    * typeName must be non-null and accepted by CredentialType.fromString; algorithmCode must be
    * accepted by Algorithm.fromCode. Either failure stops construction.
    */
   public PublicKeyDescriptor(String typeName, int algorithmCode) {
      Preconditions.checkNotNull(typeName);

      CredentialType type;
      try {
         type = CredentialType.fromString(typeName);
      } catch (CredentialType.TypeException e) {
         throw new IllegalArgumentException(e);
      }

      this.credentialType = type;
      Preconditions.checkNotNull(algorithmCode);

      Algorithm parsed;
      try {
         parsed = Algorithm.fromCode(algorithmCode);
      } catch (Algorithm.AlgorithmException e) {
         throw new IllegalArgumentException(e);
      }

      this.algorithm = parsed;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof PublicKeyDescriptor)) {
         result = false;
      } else {
         PublicKeyDescriptor that = (PublicKeyDescriptor)other;
         result = this.credentialType.equals(that.credentialType) && this.algorithm.equals(that.algorithm);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.credentialType, this.algorithm});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      SafeParcelWriter.writeString(dest, 2, "public-key", false);
      // Only the numeric code is stored, read back through algorithm.value.getCode().
      // credentialType itself is not written, because field 2 is a fixed string.
      SafeParcelWriter.writeIntegerObject(dest, 3, this.algorithm.value.getCode());
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
