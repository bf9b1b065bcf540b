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

public final class AssertionRequest extends ResponseBase {
   public static final Parcelable.Creator<AssertionRequest> CREATOR = new AssertionRequestCreator();
   public final UserEntity user;
   public final Transport transport;
   public final byte[] payload;
   public final List items;
   public final Double weight;
   public final List extraItems;
   public final ClientData clientData;
   public final Integer code;
   public final AuthenticatorAttachment attachment;
   public final AttestationFormat attestationFormat;
   public final ResidentKeyRequirement residentKeyRequirement;

   public AssertionRequest(UserEntity user, Transport transport, byte[] payload, ArrayList items, Double weight, ArrayList extraItems, ClientData clientData, Integer code, AuthenticatorAttachment attachment, String formatName, ResidentKeyRequirement residentKeyRequirement) {
      p.g(user);
      this.user = user;
      p.g(transport);
      this.transport = transport;
      p.g(payload);
      this.payload = payload;
      p.g(items);
      this.items = items;
      this.weight = weight;
      this.extraItems = extraItems;
      this.clientData = clientData;
      this.code = code;
      this.attachment = attachment;
      // A null formatName leaves attestationFormat null. An unrecognized name throws
      // IllegalArgumentException wrapping the FormatException, so the request is never built.
      if (formatName != null) {
         AttestationFormat format;
         try {
            format = AttestationFormat.fromString(formatName);
         } catch (AttestationFormat.FormatException e) {
            throw new IllegalArgumentException(e);
         }

         this.attestationFormat = format;
      } else {
         this.attestationFormat = null;
      }

      this.residentKeyRequirement = residentKeyRequirement;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof AssertionRequest)) {
         result = false;
      } else {
         AssertionRequest that = (AssertionRequest)other;
         // items and extraItems compare as sets: each list must contain every element of the
         // other, so [a, b] equals [b, a, a]. extraItems must be null on both sides or non-null on
         // both. items is dereferenced directly, so it has to be non-null.
         result = n_2.a(this.user, that.user) && n_2.a(this.transport, that.transport) && Arrays.equals(this.payload, that.payload) && n_2.a(this.weight, that.weight) && this.items.containsAll(that.items) && that.items.containsAll(this.items) && ((this.extraItems == null && that.extraItems == null) || (this.extraItems != null && that.extraItems != null && this.extraItems.containsAll(that.extraItems) && that.extraItems.containsAll(this.extraItems))) && n_2.a(this.clientData, that.clientData) && n_2.a(this.code, that.code) && n_2.a(this.attachment, that.attachment) && n_2.a(this.attestationFormat, that.attestationFormat) && n_2.a(this.residentKeyRequirement, that.residentKeyRequirement);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.user, this.transport, Integer.valueOf(Arrays.hashCode(this.payload)), new HashSet<>(this.items), this.weight, this.extraItems == null ? null : new HashSet<>(this.extraItems), this.clientData, this.code, this.attachment, this.attestationFormat, this.residentKeyRequirement});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Field numbers run from 2 to 12, and number 1 is not written.
      int header = a0_2.L(20293, dest);
      a0_2.F(dest, 2, this.user, flags, false);
      a0_2.F(dest, 3, this.transport, flags, false);
      a0_2.y(dest, 4, this.payload, false);
      a0_2.K(dest, 5, this.items, false);
      a0_2.z(dest, 6, this.weight);
      a0_2.K(dest, 7, this.extraItems, false);
      a0_2.F(dest, 8, this.clientData, flags, false);
      a0_2.C(dest, 9, this.code);
      a0_2.F(dest, 10, this.attachment, flags, false);
      // The format goes out as its text value, the same form the constructor parses. A null format
      // is written as null.
      String formatName;
      if (this.attestationFormat == null) {
         formatName = null;
      } else {
         formatName = this.attestationFormat.value;
      }

      a0_2.G(dest, 11, formatName, false);
      a0_2.F(dest, 12, this.residentKeyRequirement, flags, false);
      a0_2.N(header, dest);
   }
}
