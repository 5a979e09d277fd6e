/*
 * Inflates the fragment_merchant_list layout and collects its six required children into final
 * fields, throwing if any is missing. A fragment can then reach the label, list, save button,
 * search box, title and empty-state text directly. getRoot returns the ConstraintLayout at the top
 * of the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MerchantListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialTextView labelView;
    public final RecyclerView recyclerView;
    public final MaterialButton saveButton;
    public final SearchView searchView;
    public final TextView titleView;
    public final TextView emptyView;

    public MerchantListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton materialButton, @NonNull SearchView searchView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.labelView = materialTextView;
        this.recyclerView = recyclerView;
        this.saveButton = materialButton;
        this.searchView = searchView;
        this.titleView = textView;
        this.emptyView = textView2;
    }

    @NonNull
    public static MerchantListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean z) {
        // Inflation never attaches by itself. parent is passed so the root gets layout parameters
        // suited to it, and attachment happens through addView only when z is true. parent must be
        // non-null whenever z is true, or addView throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_merchant_list, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        // i holds the ID of the current lookup, so the message names the first missing view,
        // checked in the order label, recyclerView, saveButton, searchView, title, txtEmpty.
        int i = R.id.label;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, (i = R.id.label));
        if (materialTextView != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, (i = R.id.recyclerView));
            if (recyclerView != null) {
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, (i = R.id.saveButton));
                if (materialButton != null) {
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(inflate, (i = R.id.searchView));
                    if (searchView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, (i = R.id.title));
                        if (textView != null) {
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, (i = R.id.txtEmpty));
                            if (textView2 != null) {
                                return new MerchantListBinding((ConstraintLayout) inflate, materialTextView, recyclerView, materialButton, searchView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // If z was true, the view has already been added to parent by the time this throws, and it
        // stays attached.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
