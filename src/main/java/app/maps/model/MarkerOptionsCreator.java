/*
 * Reads a MarkerOptions back from a safe-parcel. Each record's id picks one local, unknown ids are
 * skipped, and the end position is checked. The fourteen locals then go to the MarkerOptions
 * constructor in its parameter order. newArray only makes a typed array of the requested length.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the same ids 2 to 15 that MarkerOptions.writeToParcel writes. Any other id goes to
        // skipUnknownField.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng position = null;
        // These start values are what the object gets for ids the parcel lacks. They differ from
        // the MarkerOptions no-argument defaults for anchorU and anchorV (0.0 here, 0.5 and 1.0
        // there) and for visible (false here, true there). infoWindowAnchorU, infoWindowAnchorV,
        // alpha and rotation match those defaults.
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0f;
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0.0f;
        float alpha = 1.0f;
        float zIndex = 0.0f;
        IBinder iconBinder = null;
        String title = null;
        String snippet = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header int. The char literals below are ids 8
            // ('\b'), 9 ('\t'), 10 ('\n'), 12 ('\f') and 13 ('\r').
            switch ((char) readInt) {
                case 2:
                    position = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    snippet = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    // Only the raw binder is kept here. The constructor wraps it as a
                    // BitmapDescriptor, or leaves icon null when no id 5 record arrived or the
                    // record held null.
                    iconBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    anchorU = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 7:
                    anchorV = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case '\b':
                    draggable = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\t':
                    visible = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\n':
                    flat = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 11:
                    rotation = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case '\f':
                    infoWindowAnchorU = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case '\r':
                    infoWindowAnchorV = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 14:
                    alpha = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 15:
                    zIndex = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checked after the loop against the same end value, before any object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MarkerOptions(position, title, snippet, iconBinder, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MarkerOptions[i];
    }
}
