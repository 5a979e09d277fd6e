/*
 * Holds the options for one map marker and writes them to a Parcel as safe-parcel records with ids
 * 2 to 15. MarkerOptionsCreator reads those ids back and calls the fourteen-argument constructor,
 * which rebuilds the icon from its binder. The no-argument constructor sets display defaults for
 * code that then fills the public fields directly.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions extends AbstractSafeParcelable {
    public boolean flat;
    /**
     * Crosses the parcel only as a binder under id 5.
     */
    public BitmapDescriptor icon;
    public boolean draggable;
    public boolean visible;
    public float anchorV;
    public float anchorU;
    public float rotation;
    public float alpha;
    public float infoWindowAnchorV;
    public float infoWindowAnchorU;
    public String title;
    public String snippet;
    public LatLng position;
    public float zIndex;
    /**
     * Instances are read back through this creator, which builds them with the fourteen-argument
     * constructor.
     */
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart must be handed back to finishObjectHeader after the last field write. All field
        // writes belong between the two calls.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Each write tags its value with the id given here. These ids must match the cases in
        // MarkerOptionsCreator, or values land in the wrong fields on reading.
        SafeParcelWriter.writeParcelable(parcel, 2, this.position, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.title, false);
        SafeParcelWriter.writeString(parcel, 4, this.snippet, false);
        BitmapDescriptor wrappedIcon = this.icon;
        // A null icon is written as a null binder. The constructor turns only a non-null binder
        // back into a BitmapDescriptor.
        SafeParcelWriter.writeIBinder(parcel, 5, wrappedIcon == null ? null : wrappedIcon.zza().asBinder(), false);
        SafeParcelWriter.writeFloat(parcel, 6, this.anchorU);
        SafeParcelWriter.writeFloat(parcel, 7, this.anchorV);
        // The three booleans use ids 8, 9 and 10, which the reader's switch spells as '\b', '\t'
        // and '\n'.
        SafeParcelWriter.writeBoolean(parcel, 8, this.draggable);
        SafeParcelWriter.writeBoolean(parcel, 9, this.visible);
        SafeParcelWriter.writeBoolean(parcel, 10, this.flat);
        SafeParcelWriter.writeFloat(parcel, 11, this.rotation);
        SafeParcelWriter.writeFloat(parcel, 12, this.infoWindowAnchorU);
        SafeParcelWriter.writeFloat(parcel, 13, this.infoWindowAnchorV);
        SafeParcelWriter.writeFloat(parcel, 14, this.alpha);
        SafeParcelWriter.writeFloat(parcel, 15, this.zIndex);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Used by the parcel reader. The default assignments at its start are all overwritten below,
     * so every field ends up equal to its argument, except icon, which is built from the binder.
     */
    public MarkerOptions(LatLng position, String title, String snippet, IBinder iconBinder, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.visible = true;
        this.flat = false;
        this.rotation = 0.0f;
        this.infoWindowAnchorU = 0.5f;
        this.infoWindowAnchorV = 0.0f;
        this.alpha = 1.0f;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        if (iconBinder == null) {
            this.icon = null;
        } else {
            // Wraps the binder read under id 5 in a new BitmapDescriptor through
            // IObjectWrapper.Stub.asInterface.
            this.icon = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(iconBinder));
        }
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    /**
     * Sets the anchor to (0.5, 1.0) and the info window anchor to (0.5, 0.0), with the marker
     * visible, not flat, unrotated and fully opaque. Position, title, snippet and icon stay null,
     * draggable stays false and zIndex stays 0 by Java defaults.
     */
    public MarkerOptions() {
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.visible = true;
        this.flat = false;
        this.rotation = 0.0f;
        this.infoWindowAnchorU = 0.5f;
        this.infoWindowAnchorV = 0.0f;
        this.alpha = 1.0f;
    }
}
