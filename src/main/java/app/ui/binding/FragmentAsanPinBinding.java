/*
 * Inflates a fragment layout and gathers its progress container and two text views into a binding
 * whose root is the inflated ConstraintLayout. inflate calls the inflater with attach set to false
 * and adds the view to parent itself when asked. It then looks up each required child in order and
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

public final class FragmentAsanPinBinding implements ViewBinding {
    public final ConstraintLayout root;
    
    public final FrameLayout progressContainer;
    
    public final TextView backText;
    
    public final TextView codeText;

    public FragmentAsanPinBinding(ConstraintLayout root, FrameLayout progressContainer, TextView backText, TextView codeText) {
        this.root = root;
        this.progressContainer = progressContainer;
        this.backText = backText;
        this.codeText = codeText;
    }

    public static FragmentAsanPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root instead of parent, which
        // is what the ConstraintLayout cast below expects. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_asan_pin2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.layoutCenter;
        // layoutCenter only has to exist; it is not kept in the binding.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutCenter) != null) {
            id = R.id.progressBarContainer;
            FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progressBarContainer);
            if (progressContainer != null) {
                id = R.id.txtBack;
                TextView backText = (TextView) ViewBindings.findChildViewById(view, R.id.txtBack);
                if (backText != null) {
                    id = R.id.txtCode;
                    TextView codeText = (TextView) ViewBindings.findChildViewById(view, R.id.txtCode);
                    if (codeText != null) {
                        return new FragmentAsanPinBinding((ConstraintLayout) view, progressContainer, backText, codeText);
                    }
                }
            }
        }
        // id names whichever lookup failed. If txtBack is absent, for example, the message carries
        // the resource name of R.id.txtBack.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
