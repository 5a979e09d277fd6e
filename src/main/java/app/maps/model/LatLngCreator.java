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
        int end = SafeParcelReader.p(parcel);
        double longitude = 0.0d;
        double latitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                // 8 is the byte width of the double read on the next line.
                SafeParcelReader.r(parcel, readInt, 8);
                latitude = parcel.readDouble();
            } else if (c != 3) {
                SafeParcelReader.o(parcel, readInt);
            } else {
                SafeParcelReader.r(parcel, readInt, 8);
                longitude = parcel.readDouble();
            }
        }
        SafeParcelReader.f(parcel, end);
        // Id 2 holds latitude and id 3 holds longitude, and the constructor takes latitude first.
        // A coordinate missing from the parcel stays 0.0.
        return new LatLng(latitude, longitude);
    }
}
