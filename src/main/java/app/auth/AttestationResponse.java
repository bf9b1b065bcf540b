package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.a0_2;

import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.common.internal.p;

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

   /**
    * sequenceNumber comes last among the constructor arguments and is also written last, as field
    * 10.
    */
   public AttestationResponse(byte[] payload, Double weight, String label, ArrayList items, Integer code, AuthenticatorAttachment attachment, String extensionsText, ResidentKeyRequirement residentKeyRequirement, Long sequenceNumber) {
      p.g(payload);
      this.payload = payload;
      this.weight = weight;
      p.g(label);
      this.label = label;
      this.items = items;
      this.code = code;
      this.attachment = attachment;
      this.sequenceNumber = sequenceNumber;
      // A null extensionsText leaves extensions null. Text that fails to decode throws
      // IllegalArgumentException wrapping the DecodeException, so no response is built.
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
         // payload compares by content. items compare as sets, so [a, b] equals [b, a, a], and a
         // null list matches only another null list.
         result = Arrays.equals(this.payload, that.payload) && n_2.a(this.weight, that.weight) && n_2.a(this.label, that.label) && ((this.items == null && that.items == null) || (this.items != null && that.items != null && this.items.containsAll(that.items) && that.items.containsAll(this.items))) && n_2.a(this.code, that.code) && n_2.a(this.attachment, that.attachment) && n_2.a(this.extensions, that.extensions) && n_2.a(this.residentKeyRequirement, that.residentKeyRequirement) && n_2.a(this.sequenceNumber, that.sequenceNumber);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(this.payload)), this.weight, this.label, this.items == null ? null : new HashSet<>(this.items), this.code, this.attachment, this.extensions, this.residentKeyRequirement, this.sequenceNumber});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Field numbers run from 2 to 10, and number 1 is not written.
      int header = a0_2.L(20293, dest);
      a0_2.y(dest, 2, this.payload, false);
      a0_2.z(dest, 3, this.weight);
      a0_2.G(dest, 4, this.label, false);
      a0_2.K(dest, 5, this.items, false);
      a0_2.C(dest, 6, this.code);
      a0_2.F(dest, 7, this.attachment, flags, false);
      // Extensions are written back as their text value, the same form the constructor decodes.
      String extensionsText;
      if (this.extensions == null) {
         extensionsText = null;
      } else {
         extensionsText = this.extensions.value;
      }

      a0_2.G(dest, 8, extensionsText, false);
      a0_2.F(dest, 9, this.residentKeyRequirement, flags, false);
      a0_2.E(dest, 10, this.sequenceNumber);
      a0_2.N(header, dest);
   }
}
