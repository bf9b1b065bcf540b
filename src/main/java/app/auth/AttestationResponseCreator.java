/*
 * Rebuilds an AttestationResponse from a parcel by reading tagged fields until the end position
 * returned by FieldReader.begin, storing ids 2 to 10 in locals and skipping any other id. The
 * attachment and resident key requirement arrive as nested parcelables, the extensions as plain
 * text and field 10 as a long.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

import java.util.ArrayList;

public final class AttestationResponseCreator implements Parcelable.Creator<AttestationResponse> {
   @Override
   public AttestationResponse createFromParcel(Parcel source) {
      // Each local starts null, so any field absent from the parcel is passed on as null. The
      // boxed Double, Integer and Long let that absence differ from zero.
      byte[] payload = null;
      Double weight = null;
      String label = null;
      ArrayList items = null;
      Integer code = null;
      AuthenticatorAttachment attachment = null;
      String extensionsText = null;
      ResidentKeyRequirement residentKeyRequirement = null;
      Long sequenceNumber = null;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 2:
               payload = FieldReader.readBytes(source);
               break;
            case 3:
               weight = FieldReader.readDouble(source);
               break;
            case 4:
               label = FieldReader.readString(source);
               break;
            case 5:
               items = FieldReader.readList(source);
               break;
            case 6:
               code = FieldReader.readInteger(source);
               break;
            case 7:
               attachment = FieldReader.readParcelable(source, AuthenticatorAttachment.class);
               break;
            case 8:
               extensionsText = FieldReader.readString(source);
               break;
            case 9:
               residentKeyRequirement = FieldReader.readParcelable(source, ResidentKeyRequirement.class);
               break;
            case 10:
               sequenceNumber = FieldReader.readLong(source);
               break;
            default:
               FieldReader.skip(source);
               break;
         }
      }
      // The constructor receives the values in field-id order, from field 2 to field 10.
      return new AttestationResponse(payload, weight, label, items, code, attachment, extensionsText, residentKeyRequirement, sequenceNumber);
   }

   @Override
   public AttestationResponse[] newArray(int size) {
      return new AttestationResponse[size];
   }
}
