/*
 * Wraps company_list_layout in typed fields. Both inflate overloads end in bind, which casts the
 * root and the two children it finds by id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.R;

/** The company list screen: a close button over the list of companies. */
public final class CompanyListLayoutBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final ImageView icClose;
    /**
     * Declared as View, although bind supplies the RecyclerView found under R.id.tabsRef. Reaching
     * list methods needs a cast back to RecyclerView.
     */
    public final View tabsRef;

    private CompanyListLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icClose,
                                     @NonNull RecyclerView tabsRef) {
        this.rootLayout = rootLayout;
        this.icClose = icClose;
        this.tabsRef = tabsRef;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CompanyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns this layout's own root, which is what bind expects. When attaching
        // is requested, the next line needs a non-null parent.
        View root = inflater.inflate(R.layout.company_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanyListLayoutBinding bind(@NonNull View root) {
        // The casts throw ClassCastException when the root is not a LinearLayout or when an id
        // names a different view type.
        return new CompanyListLayoutBinding((LinearLayout) root,
                (ImageView) root.findViewById(R.id.icClose),
                (RecyclerView) root.findViewById(R.id.tabsRef));
    }
}
