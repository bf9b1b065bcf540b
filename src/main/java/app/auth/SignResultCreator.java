/*
 * Rebuilds a SignResult from a parcel, reading tagged fields until the end position given by
 * FieldReader.begin. Field 1 is a long sequence, fields 2 to 4 are byte arrays, and other ids are
 * skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.FieldReader;

public final class SignResultCreator implements Parcelable.Creator<SignResult> {
   @Override
   public SignResult createFromParcel(Parcel source) {
      // The sequence is a primitive long, so a parcel without field 1 yields 0, which cannot be
      // told apart from a sent 0.
      long sequence = 0;
      byte[] payload = null;
      byte[] clientData = null;
      byte[] signature = null;
      int end = FieldReader.begin(source);
      while (source.dataPosition() < end) {
         switch (FieldReader.next(source)) {
            case 1:
               sequence = FieldReader.readLong(source);
               break;
            case 2:
               payload = FieldReader.readBytes(source);
               break;
            case 3:
               clientData = FieldReader.readBytes(source);
               break;
            case 4:
               signature = FieldReader.readBytes(source);
               break;
            default:
               FieldReader.skip(source);
               break;
         }
      }
      return new SignResult(sequence, payload, clientData, signature);
   }

   @Override
   public SignResult[] newArray(int size) {
      return new SignResult[size];
   }
}
