package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import parcelable.BaseParcelable;

import parcelwriter.ParcelWriter;

import remote.RemoteObject;

import wrapper.WrappedObject;

/**
 * Marker settings carried in a parcel. The ids 2 to 15 written in writeToParcel must match the
 * cases in MarkerOptionsCreator, or fields land in the wrong slots.
 */
public final class MarkerOptions extends BaseParcelable {
    public boolean flat;
    public WrappedObject icon;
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
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart must be handed back to endObject after the last field write. All field
        // writes belong between the two calls.
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.position, flags);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.snippet);
        WrappedObject wrappedIcon = this.icon;
        // A null icon is written as a null binder. The constructor turns only a non-null binder
        // back into a WrappedObject.
        ParcelWriter.writeBinder(parcel, 5, wrappedIcon == null ? null : wrappedIcon.delegate.asBinder());
        ParcelWriter.writeFloat(parcel, 6, this.anchorU);
        ParcelWriter.writeFloat(parcel, 7, this.anchorV);
        ParcelWriter.writeBoolean(parcel, 8, this.draggable);
        ParcelWriter.writeBoolean(parcel, 9, this.visible);
        ParcelWriter.writeBoolean(parcel, 10, this.flat);
        ParcelWriter.writeFloat(parcel, 11, this.rotation);
        ParcelWriter.writeFloat(parcel, 12, this.infoWindowAnchorU);
        ParcelWriter.writeFloat(parcel, 13, this.infoWindowAnchorV);
        ParcelWriter.writeFloat(parcel, 14, this.alpha);
        ParcelWriter.writeFloat(parcel, 15, this.zIndex);
        ParcelWriter.endObject(parcel, headerStart);
    }

    /**
     * Each default set in the first lines is replaced by its argument further down, so only the
     * no-arg constructor keeps them.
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
            this.icon = new WrappedObject(RemoteObject.Stub.asInterface(iconBinder), 1);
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
     * Starts with anchor (0.5, 1.0), info-window anchor (0.5, 0.0), alpha 1 and visible true.
     * draggable, flat, rotation and zIndex start at false or 0.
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
