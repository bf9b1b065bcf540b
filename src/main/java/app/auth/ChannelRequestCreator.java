/*
 * Rebuilds a ChannelRequest from a parcel, reading tagged fields until the end position given by
 * FieldReader.begin. Numbering starts at field 1: ids 1 to 8 fill the name, kind, payload, three
 * nested info parcelables, the extension set and the label, and any other id is skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

public final class ChannelRequestCreator implements Parcelable.Creator<ChannelRequest> {
   @Override
   public ChannelRequest createFromParcel(Parcel source) {
      // All locals start null, so fields missing from the parcel reach the constructor as null.
      String name = null;
      String kind = null;
      byte[] payload = null;
      UriInfo uriInfo = null;
      FileInfo fileInfo = null;
      TokenInfo tokenInfo = null;
      ExtensionSet extensionSet = null;
      String label = null;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 1:
               name = FieldReader.readString(source);
               break;
            case 2:
               kind = FieldReader.readString(source);
               break;
            case 3:
               payload = FieldReader.readBytes(source);
               break;
            case 4:
               uriInfo = FieldReader.readParcelable(source, UriInfo.class);
               break;
            case 5:
               fileInfo = FieldReader.readParcelable(source, FileInfo.class);
               break;
            case 6:
               tokenInfo = FieldReader.readParcelable(source, TokenInfo.class);
               break;
            case 7:
               extensionSet = FieldReader.readParcelable(source, ExtensionSet.class);
               break;
            case 8:
               label = FieldReader.readString(source);
               break;
            default:
               // Skipping unknown ids lets a parcel with extra fields still be read.
               FieldReader.skip(source);
               break;
         }
      }
      return new ChannelRequest(name, kind, payload, uriInfo, fileInfo, tokenInfo, extensionSet, label);
   }

   @Override
   public ChannelRequest[] newArray(int size) {
      return new ChannelRequest[size];
   }
}
