/*
 * Rebuilds a Scope from a safe-parcel stream: the object header gives the end position, then each
 * field header is read and dispatched by its id until that end, and the collected string becomes
 * the scope value.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override
    public final Scope createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            char fieldId = (char) header;
            // Field 1 is read as an int so the position moves past it; for example a header of
            // 0x00040001 gives id 1 after the char cast.
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                // Unknown ids are skipped by their encoded size, which keeps the loop moving
                // toward end.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at end; a stream without field 2 passes a null
        // value to the constructor.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Scope(value);
    }

    @Override
    public final Scope[] newArray(int size) {
        return new Scope[size];
    }
}
