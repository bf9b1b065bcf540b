/*
 * Rebuilds an AssertionRequest from a parcel. FieldReader.begin gives the end position, and the
 * loop reads one tagged field per pass until the parcel's position reaches it, storing ids 2 to 12
 * in matching locals and skipping every other id. The user, transport, client data, attachment and
 * resident key requirement are read as parcelables of their own classes.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

import java.util.ArrayList;

public final class AssertionRequestCreator implements Parcelable.Creator<AssertionRequest> {
   @Override
   public AssertionRequest createFromParcel(Parcel source) {
      // Every local starts null, so a field absent from the parcel reaches the constructor as
      // null. The boxed Double and Integer keep that absence distinct from zero.
      UserEntity user = null;
      Transport transport = null;
      byte[] payload = null;
      ArrayList items = null;
      Double weight = null;
      ArrayList extraItems = null;
      ClientData clientData = null;
      Integer code = null;
      AuthenticatorAttachment attachment = null;
      String formatName = null;
      ResidentKeyRequirement residentKeyRequirement = null;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 2:
               user = FieldReader.readParcelable(source, UserEntity.class);
               break;
            case 3:
               transport = FieldReader.readParcelable(source, Transport.class);
               break;
            case 4:
               payload = FieldReader.readBytes(source);
               break;
            case 5:
               items = FieldReader.readList(source);
               break;
            case 6:
               weight = FieldReader.readDouble(source);
               break;
            case 7:
               extraItems = FieldReader.readList(source);
               break;
            case 8:
               clientData = FieldReader.readParcelable(source, ClientData.class);
               break;
            case 9:
               code = FieldReader.readInteger(source);
               break;
            case 10:
               attachment = FieldReader.readParcelable(source, AuthenticatorAttachment.class);
               break;
            case 11:
               formatName = FieldReader.readString(source);
               break;
            case 12:
               residentKeyRequirement = FieldReader.readParcelable(source, ResidentKeyRequirement.class);
               break;
            default:
               // Skipping rather than stopping lets a parcel that carries extra field ids still be
               // read.
               FieldReader.skip(source);
               break;
         }
      }
      return new AssertionRequest(user, transport, payload, items, weight, extraItems, clientData, code, attachment, formatName, residentKeyRequirement);
   }

   @Override
   public AssertionRequest[] newArray(int size) {
      return new AssertionRequest[size];
   }
}
