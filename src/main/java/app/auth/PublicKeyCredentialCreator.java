/*
 * Rebuilds a PublicKeyCredential from a parcel by reading tagged fields until the end position
 * from FieldReader.begin. Field 2 is the type name, 3 the payload bytes and 4 a list, and any
 * other field id is skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

import java.util.ArrayList;

public final class PublicKeyCredentialCreator implements Parcelable.Creator<PublicKeyCredential> {
   @Override
   public PublicKeyCredential createFromParcel(Parcel source) {
      String typeName = null;
      byte[] payload = null;
      ArrayList items = null;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 2:
               typeName = FieldReader.readString(source);
               break;
            case 3:
               payload = FieldReader.readBytes(source);
               break;
            case 4:
               items = FieldReader.readList(source);
               break;
            default:
               FieldReader.skip(source);
               break;
         }
      }
      // Fields missing from the parcel are passed to the constructor as null.
      return new PublicKeyCredential(typeName, payload, items);
   }

   @Override
   public PublicKeyCredential[] newArray(int size) {
      return new PublicKeyCredential[size];
   }
}
