package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One class for two layouts, selected by variant: 1 is fragment_other (a RecyclerView in a
 * LinearLayout root), 2 is fragment_template_detail (a LinearLayout container in a
 * NestedScrollView root).
 */
public final class DetailsBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup rootGroup;
    // The first bound view: the list in variant 1, the container in variant 2.
    public final View recyclerView;
    public final LinearLayout container;

    public DetailsBinding(int variant, @NonNull View first, @NonNull ViewGroup root) {
        this.variant = variant;
        this.recyclerView = first;
        this.container = first instanceof LinearLayout ? (LinearLayout) first : null;
        this.rootGroup = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootGroup;
    }
}
