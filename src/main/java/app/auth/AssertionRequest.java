/*
 * Holds the parameters for a request as immutable public fields and flattens them into a Parcel
 * with SafeParcelWriter, giving each field a numeric id from 2 to 12. The constructor rejects a
 * null user, transport, payload or items, and turns the optional format string into an
 * AttestationFormat. writeToParcel turns that object back into its string value, so the field
 * travels as text. equals and hashCode compare the byte array by content and both lists as sets,
 * which keeps the two consistent.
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
      // checkNotNull throws a NullPointerException as soon as a required argument is null, so
      // construction stops there; the fields that are not checked may be null.
      Preconditions.checkNotNull(user);
      this.user = user;
      Preconditions.checkNotNull(transport);
      this.transport = transport;
      Preconditions.checkNotNull(payload);
      this.payload = payload;
      Preconditions.checkNotNull(items);
      this.items = items;
      this.weight = weight;
      this.extraItems = extraItems;
      this.clientData = clientData;
      this.code = code;
      this.attachment = attachment;
      // A null name leaves attestationFormat null. A name that fromString rejects fails
      // construction with an IllegalArgumentException that wraps the FormatException, so callers
      // see one unchecked exception type.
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
         // Lists compare by containsAll in both directions, which ignores order and repeats: [a,
         // a, b] equals [b, a]. extraItems match only when both are null or both are non-null, so
         // null and an empty list differ. items needs no null case because the constructor forbids
         // a null list.
         result = Objects.equal(this.user, that.user) && Objects.equal(this.transport, that.transport) && Arrays.equals(this.payload, that.payload) && Objects.equal(this.weight, that.weight) && this.items.containsAll(that.items) && that.items.containsAll(this.items) && ((this.extraItems == null && that.extraItems == null) || (this.extraItems != null && that.extraItems != null && this.extraItems.containsAll(that.extraItems) && that.extraItems.containsAll(this.extraItems))) && Objects.equal(this.clientData, that.clientData) && Objects.equal(this.code, that.code) && Objects.equal(this.attachment, that.attachment) && Objects.equal(this.attestationFormat, that.attestationFormat) && Objects.equal(this.residentKeyRequirement, that.residentKeyRequirement);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The lists are wrapped in HashSet so the hash ignores order and repeats exactly as equals
      // does. Hashing the raw lists could give equal objects different hashes. payload contributes
      // its content hash, not its identity.
      return Arrays.hashCode(new Object[]{this.user, this.transport, Integer.valueOf(Arrays.hashCode(this.payload)), new HashSet<>(this.items), this.weight, this.extraItems == null ? null : new HashSet<>(this.extraItems), this.clientData, this.code, this.attachment, this.attestationFormat, this.residentKeyRequirement});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The header position returned here must be handed to finishObjectHeader after the last
      // field is written, which completes the object's header.
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      SafeParcelWriter.writeParcelable(dest, 2, this.user, flags, false);
      SafeParcelWriter.writeParcelable(dest, 3, this.transport, flags, false);
      SafeParcelWriter.writeByteArray(dest, 4, this.payload, false);
      SafeParcelWriter.writeList(dest, 5, this.items, false);
      SafeParcelWriter.writeDoubleObject(dest, 6, this.weight);
      // extraItems may be null, and with the false flag a null list is skipped, so no entry is
      // written under id 7.
      SafeParcelWriter.writeList(dest, 7, this.extraItems, false);
      SafeParcelWriter.writeParcelable(dest, 8, this.clientData, flags, false);
      SafeParcelWriter.writeIntegerObject(dest, 9, this.code);
      SafeParcelWriter.writeParcelable(dest, 10, this.attachment, flags, false);
      String formatName;
      if (this.attestationFormat == null) {
         formatName = null;
      } else {
         formatName = this.attestationFormat.value;
      }

      SafeParcelWriter.writeString(dest, 11, formatName, false);
      SafeParcelWriter.writeParcelable(dest, 12, this.residentKeyRequirement, flags, false);
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
