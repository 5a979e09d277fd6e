/*
 * Wraps activity_location_details. inflate builds the tree, and bind casts the root to
 * LinearLayout and casts each of the six children it finds by id. It passes them on in the same
 * order the constructor takes them.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.R;

/** One location: back button, map and its details. */
public final class LocationDetailsBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot.
     */
    public final LinearLayout rootLayout;
    public final ImageView icon;
    public final TextView amountText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView extraView;
    public final TextView footerText;

    private LocationDetailsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon, @NonNull TextView amountText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView extraView, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.amountText = amountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraView = extraView;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's own root, which bind
        // expects. Passing parent still gives the root the parent's layout params.
        View root = inflater.inflate(R.layout.activity_location_details, parent, false);
        // Attaching needs a non-null parent; with a null one, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationDetailsBinding bind(@NonNull View root) {
        // findViewById searches the root and all of its descendants and returns the first match
        // for each id. An id that names a different view type throws ClassCastException here.
        return new LocationDetailsBinding((LinearLayout) root,
                (ImageView) root.findViewById(R.id.icon),
                (TextView) root.findViewById(R.id.amountText),
                (TextView) root.findViewById(R.id.titleText),
                (TextView) root.findViewById(R.id.subtitleText),
                (TextView) root.findViewById(R.id.extraView),
                (TextView) root.findViewById(R.id.footerText));
    }
}
