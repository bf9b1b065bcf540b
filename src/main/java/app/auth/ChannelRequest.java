/*
 * Describes a channel request whose target is given by exactly one of a URI, file or token info,
 * together with an optional name, kind, payload, extension set and label. The constructor enforces
 * the one-of-three rule with checkArgument. writeToParcel then writes every field under ids 1 to
 * 8, and the two unset infos are left out of the parcel. equals and hashCode cover all eight
 * fields, with the payload compared by content.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import parcel.BaseParcelable;

public final class ChannelRequest extends BaseParcelable {
   public static final Parcelable.Creator<ChannelRequest> CREATOR = new ChannelRequestCreator();
   public final String name;
   public final String kind;
   public final byte[] payload;
   public final UriInfo uriInfo;
   public final FileInfo fileInfo;
   public final TokenInfo tokenInfo;
   public final ExtensionSet extensionSet;
   public final String label;

   public ChannelRequest(String name, String kind, byte[] payload, UriInfo uriInfo, FileInfo fileInfo, TokenInfo tokenInfo, ExtensionSet extensionSet, String label) {
      // Exactly one of the three infos has to be set.
      Preconditions.checkArgument(uriInfo != null && fileInfo == null && tokenInfo == null
            || uriInfo == null && fileInfo != null && tokenInfo == null
            || uriInfo == null && fileInfo == null && tokenInfo != null);
      // Passing both uriInfo and fileInfo, or none of the three, makes checkArgument throw an
      // IllegalArgumentException before any field is assigned.
      this.name = name;
      this.kind = kind;
      // payload is not null-checked. A null array still works in equals and hashCode, because
      // Arrays.equals and Arrays.hashCode accept null.
      this.payload = payload;
      this.uriInfo = uriInfo;
      this.fileInfo = fileInfo;
      this.tokenInfo = tokenInfo;
      this.extensionSet = extensionSet;
      this.label = label;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof ChannelRequest)) {
         result = false;
      } else {
         ChannelRequest that = (ChannelRequest)other;
         result = Objects.equal(this.name, that.name) && Objects.equal(this.kind, that.kind) && Arrays.equals(this.payload, that.payload) && Objects.equal(this.uriInfo, that.uriInfo) && Objects.equal(this.fileInfo, that.fileInfo) && Objects.equal(this.tokenInfo, that.tokenInfo) && Objects.equal(this.extensionSet, that.extensionSet) && Objects.equal(this.label, that.label);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // fileInfo comes before uriInfo here but after it in equals. The same fields feed both
      // methods, so equal requests still hash alike.
      return Arrays.hashCode(new Object[]{this.name, this.kind, Integer.valueOf(Arrays.hashCode(this.payload)), this.fileInfo, this.uriInfo, this.tokenInfo, this.extensionSet, this.label});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(20293, dest);
      // Ids start at 1 in this type. Each write passes false, so any null field is omitted from
      // the parcel.
      SafeParcelWriter.writeString(dest, 1, this.name, false);
      SafeParcelWriter.writeString(dest, 2, this.kind, false);
      SafeParcelWriter.writeByteArray(dest, 3, this.payload, false);
      SafeParcelWriter.writeParcelable(dest, 4, this.uriInfo, flags, false);
      SafeParcelWriter.writeParcelable(dest, 5, this.fileInfo, flags, false);
      SafeParcelWriter.writeParcelable(dest, 6, this.tokenInfo, flags, false);
      SafeParcelWriter.writeParcelable(dest, 7, this.extensionSet, flags, false);
      SafeParcelWriter.writeString(dest, 8, this.label, false);
      SafeParcelWriter.finishObjectHeader(header, dest);
   }
}
