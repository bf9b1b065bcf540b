/*
 * Carries a response's payload, label and optional attributes as immutable fields and writes them
 * to a Parcel under ids 2 to 10 with SafeParcelWriter. Only payload and label are required. The
 * extensions text is parsed into an Extensions object during construction and written back as its
 * value string. equals compares the payload by content and items as an unordered set, and hashCode
 * is built to match.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class AttestationResponse extends ResponseBase {
   public static final Parcelable.Creator<AttestationResponse> CREATOR = new AttestationResponseCreator();
   public final byte[] payload;
   public final Double weight;
   public final String label;
   public final List items;
   public final Integer code;
   public final AuthenticatorAttachment attachment;
   public final Long sequenceNumber;
   public final Extensions extensions;
   public final ResidentKeyRequirement residentKeyRequirement;

   public AttestationResponse(byte[] payload, Double weight, String label, ArrayList items, Integer code, AuthenticatorAttachment attachment, String extensionsText, ResidentKeyRequirement residentKeyRequirement, Long sequenceNumber) {
      // Only payload and label are null-checked; items may be null here, and equals and hashCode
      // handle that case explicitly.
      Preconditions.checkNotNull(payload);
      this.payload = payload;
      this.weight = weight;
      Preconditions.checkNotNull(label);
      this.label = label;
      this.items = items;
      this.code = code;
      this.attachment = attachment;
      this.sequenceNumber = sequenceNumber;
      // A DecodeException from Extensions.fromString becomes an IllegalArgumentException, so
      // malformed text fails construction rather than leaving extensions unset. extensions is null
      // only when the text argument is null.
      if (extensionsText != null) {
         Extensions parsed;
         try {
            parsed = Extensions.fromString(extensionsText);
         } catch (DecodeException e) {
            throw new IllegalArgumentException(e);
         }

         this.extensions = parsed;
      } else {
         this.extensions = null;
      }

      this.residentKeyRequirement = residentKeyRequirement;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof AttestationResponse)) {
         result = false;
      } else {
         AttestationResponse that = (AttestationResponse)other;
         // items match when both are null, or when both are non-null and each contains every
         // element of the other. Order and duplicates are ignored, so [x, y] equals [y, x, x],
         // while null never equals an empty list.
         result = Arrays.equals(this.payload, that.payload) && Objects.equal(this.weight, that.weight) && Objects.equal(this.label, that.label) && ((this.items == null && that.items == null) || (this.items != null && that.items != null && this.items.containsAll(that.items) && that.items.containsAll(this.items))) && Objects.equal(this.code, that.code) && Objects.equal(this.attachment, that.attachment) && Objects.equal(this.extensions, that.extensions) && Objects.equal(this.residentKeyRequirement, that.residentKeyRequirement) && Objects.equal(this.sequenceNumber, that.sequenceNumber);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // items enters the hash as a HashSet, or as null, mirroring the set comparison in equals so
      // that equal responses hash alike.
      return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(this.payload)), this.weight, this.label, this.items == null ? null : new HashSet<>(this.items), this.code, this.attachment, this.extensions, this.residentKeyRequirement, this.sequenceNumber});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      SafeParcelWriter.writeByteArray(dest, 2, this.payload, false);
      SafeParcelWriter.writeDoubleObject(dest, 3, this.weight);
      SafeParcelWriter.writeString(dest, 4, this.label, false);
      SafeParcelWriter.writeList(dest, 5, this.items, false);
      SafeParcelWriter.writeIntegerObject(dest, 6, this.code);
      SafeParcelWriter.writeParcelable(dest, 7, this.attachment, flags, false);
      String extensionsText;
      if (this.extensions == null) {
         extensionsText = null;
      } else {
         extensionsText = this.extensions.value;
      }

      SafeParcelWriter.writeString(dest, 8, extensionsText, false);
      SafeParcelWriter.writeParcelable(dest, 9, this.residentKeyRequirement, flags, false);
      // The ids set the layout, not the order in which fields are declared: sequenceNumber is
      // declared before extensions but is written last, under id 10.
      SafeParcelWriter.writeLongObject(dest, 10, this.sequenceNumber);
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
