/*
 * Inflates a selectable list row and binds its title label and radio button, with the row's
 * ConstraintLayout as root. inflate checks the title first and then the radio button. If either is
 * missing, it throws a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemMerchantListBinding implements ViewBinding {
    public final ConstraintLayout root;
    
    public final MaterialTextView titleView;
    
    public final RadioButton radioButton;

    public ItemMerchantListBinding(ConstraintLayout root, MaterialTextView titleView, RadioButton radioButton) {
        this.root = root;
        this.titleView = titleView;
        this.radioButton = radioButton;
    }

    public static ItemMerchantListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that it stays the row root; parent must be
        // non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.item_merchant_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.labelMerchantTitle;
        MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelMerchantTitle);
        if (titleView != null) {
            id = R.id.radioButton;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioButton);
            if (radioButton != null) {
                return new ItemMerchantListBinding((ConstraintLayout) view, titleView, radioButton);
            }
        }
        // id still holds labelMerchantTitle if the title lookup failed, or radioButton if only the
        // button is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
