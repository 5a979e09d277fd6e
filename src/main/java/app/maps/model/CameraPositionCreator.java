/*
 * Rebuilds a CameraPosition from a safe-parcel. It reads records up to the end position given by
 * validateObjectHeader, keeps a LatLng under id 2 and floats under ids 3, 4 and 5, and skips every
 * other id. It then checks the end and builds the object.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        // A float whose id is absent stays 0.0f, and an absent LatLng stays null.
        float field3 = 0.0f;
        float field4 = 0.0f;
        float field5 = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                latLng = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (c == 3) {
                field3 = SafeParcelReader.readFloat(parcel, readInt);
            } else if (c == 4) {
                field4 = SafeParcelReader.readFloat(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                field5 = SafeParcelReader.readFloat(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CameraPosition(latLng, field3, field4, field5);
    }
}
