/*
 * Rebuilds a LatLngBounds from a safe-parcel by reading two LatLng records, id 2 as the first
 * corner and id 3 as the second. Other ids are skipped, and the end position is checked before
 * construction.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng firstCorner = null;
        LatLng secondCorner = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                firstCorner = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                secondCorner = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            }
        }
        // Runs after the loop with the end value from the header, so the check covers the whole
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(firstCorner, secondCorner);
    }
}
