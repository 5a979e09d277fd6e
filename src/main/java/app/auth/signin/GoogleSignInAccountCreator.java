/*
 * Rebuilds a GoogleSignInAccount from a Parcel. createFromParcel reads one record at a time until
 * the parcel position reaches the end value obtained at the start. Each record goes into the local
 * chosen by its id, and then all twelve values go to the GoogleSignInAccount constructor. newArray
 * only makes a typed array of the requested length for the Parcelable machinery.
 */
package app.auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String field2 = null;
        // The loop below runs only while dataPosition is below end, so end bounds every read for
        // this object.
        int end = SafeParcelReader.p(parcel);
        int field1 = 0;
        ArrayList scopes = null;
        Uri uri = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field7 = null;
        String field9 = null;
        String field11 = null;
        String field12 = null;
        // A local whose id never appears keeps its start value: 0 for field1 and field8, and null
        // for the strings, uri and scopes. That default is what the constructor receives.
        long field8 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header int as the id. A header whose low bits
            // are 10 lands in case '\n', the char literal for 10, just as '\b', '\t' and '\f'
            // stand for 8, 9 and 12.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.l(parcel, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.c(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.c(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.c(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.c(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.b(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.c(parcel, readInt);
                    break;
                case '\b':
                    field8 = SafeParcelReader.m(parcel, readInt);
                    break;
                case '\t':
                    field9 = SafeParcelReader.c(parcel, readInt);
                    break;
                case '\n':
                    scopes = SafeParcelReader.e(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.c(parcel, readInt);
                    break;
                case '\f':
                    field12 = SafeParcelReader.c(parcel, readInt);
                    break;
                default:
                    // Ids outside 1 to 12 are handed to o with their header and set no local.
                    SafeParcelReader.o(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.f(parcel, end);
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }
}
