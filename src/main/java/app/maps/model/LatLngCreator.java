/*
 * Rebuilds a LatLng from a safe-parcel, reading the double under id 2 as latitude and the one
 * under id 3 as longitude, and skipping any other id.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both coordinates start at 0.0, so a parcel without id 2 or id 3 yields 0.0 for the
        // missing one.
        double longitude = 0.0d;
        double latitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                latitude = SafeParcelReader.readDouble(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                longitude = SafeParcelReader.readDouble(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Latitude goes to the constructor first, the reverse of the declaration order above.
        return new LatLng(latitude, longitude);
    }
}
