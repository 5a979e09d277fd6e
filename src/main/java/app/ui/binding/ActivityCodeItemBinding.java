/*
 * View binding for the activity-code list item. inflate builds the layout, attaches it to the
 * parent if asked, then finds the radio button and the info icon by ID and wraps them together
 * with the root, which must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import az.unibank.mbanking.corporate.R;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCodeItemBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final MaterialRadioButton activityCodeRadio;
    public final ImageView infoIcon;

    public ActivityCodeItemBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull MaterialRadioButton activityCodeRadio,
                                   @NonNull ImageView infoIcon) {
        super();
        this.rootLayout = rootLayout;
        this.activityCodeRadio = activityCodeRadio;
        this.infoIcon = infoIcon;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCodeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated with attachToRoot set to false, so the item root is returned and not the
        // parent. Adding it by hand afterwards keeps that return value.
        View rootView = inflater.inflate(R.layout.item_activities, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        // id tracks the view being looked up, so a failed lookup reports that view. For example, a
        // missing info image reports infoImage rather than activityCodeRB.
        int id = R.id.activityCodeRB;
        MaterialRadioButton activityCodeRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.activityCodeRB);
        if (activityCodeRadio != null) {
            id = R.id.infoImage;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.infoImage);
            if (infoIcon != null) {
                return new ActivityCodeItemBinding((LinearLayout) rootView, activityCodeRadio, infoIcon);
            }
        }
        // getResourceName turns the integer ID into its full package:type/name form for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
