/*
 * Rebuilds a PublicKeyDescriptor from a parcel by reading tagged fields until the end position
 * given by FieldReader.begin. Field 2 is the type name, field 3 the algorithm code, and any other
 * field id is skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

/** PublicKeyDescriptor's Creator. */
public final class AlgorithmCreator implements Parcelable.Creator<PublicKeyDescriptor> {
   @Override
   public PublicKeyDescriptor createFromParcel(Parcel source) {
      String typeName = null;
      int algorithmCode = 0;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 2:
               typeName = FieldReader.readString(source);
               break;
            case 3:
               algorithmCode = FieldReader.readInteger(source);
               break;
            default:
               FieldReader.skip(source);
               break;
         }
      }
      // A field absent from the parcel reaches the constructor as its start value: a null type
      // name or algorithm code 0.
      return new PublicKeyDescriptor(typeName, algorithmCode);
   }

   @Override
   public PublicKeyDescriptor[] newArray(int size) {
      return new PublicKeyDescriptor[size];
   }
}
