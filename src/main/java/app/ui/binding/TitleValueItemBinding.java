/*
 * Inflates the item_title_value layout, checks that its two MaterialTextViews exist and keeps them
 * with the LinearLayout root, so a caller can fill a title and value pair directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import az.unibank.mbanking.corporate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class TitleValueItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialTextView titleView;
    public final MaterialTextView valueView;

    public TitleValueItemBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2) {
        this.rootLayout = linearLayout;
        this.titleView = materialTextView;
        this.valueView = materialTextView2;
    }

    public static TitleValueItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, then adds the view by hand when attachToParent is
        // true, so parent must be non-null in that case. A null parent works only when
        // attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.item_title_value, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        int i = R.id.labelTitle;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, (i = R.id.labelTitle));
        if (materialTextView != null) {
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, (i = R.id.labelValue));
            if (materialTextView2 != null) {
                return new TitleValueItemBinding((LinearLayout) inflate, materialTextView, materialTextView2);
            }
        }
        // Names labelTitle or labelValue, whichever lookup failed first. If attachToParent was
        // true, the view has already been added to parent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
