package app.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.common.ConnectionResult;

/**
 * Field ids: 1 code, 2 message, 3 pendingIntent, 4 connectionResult, 1000 version. Fields may come
 * in any order, a repeated id overwrites the earlier one, and a missing field keeps 0 or null.
 */
public final class StatusCreator implements Parcelable.Creator<Status> {
    @Override
    public final Status createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        String message = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int code = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            switch ((char) header) {
                case 1:
                    code = SafeParcelReader.l(parcel, header);
                    break;
                case 2:
                    message = SafeParcelReader.c(parcel, header);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.b(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.b(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.l(parcel, header);
                    break;
                default:
                    // Unknown ids go here so later fields are still read.
                    SafeParcelReader.o(parcel, header);
                    break;
            }
        }
        SafeParcelReader.f(parcel, end);
        return new Status(version, code, message, pendingIntent, connectionResult);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }
}
