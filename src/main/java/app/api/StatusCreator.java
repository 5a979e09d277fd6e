/*
 * Rebuilds a Status from a safe-parcel stream. It reads the object header to find the end, then
 * loops over field headers, storing the code, message, pending intent, connection result or
 * version by id and skipping unknown ids. After checking that the stream ended where the header
 * said, it picks the Status constructor by whether a connection result was present.
 */
package app.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.ConnectionResult;

public final class StatusCreator implements Parcelable.Creator<Status> {
    @Override
    public final Status createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String message = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        // Fields absent from the stream keep these defaults: code 0 and a null message, intent and
        // connection result.
        int code = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            switch ((char) header) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Nested objects are built by their own CREATOR from the bytes of this field.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // With field 4 present, the connection result, message and code go to one constructor;
        // otherwise code, message and intent go to the other, so a stream holding only field 1 = 8
        // gives Status(8, null, null).
        return connectionResult == null ? new Status(code, message, pendingIntent) : new Status(connectionResult, message, code);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }
}
