package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the views of a row layout; the same class serves several
 * layout variants, told apart by {@link #viewType}.
 */
public final class RowBinding2 implements ViewBinding {

    /**
     * Internal discriminator representing the active layout variant.
     */
    public final int viewType;

    /**
     * Root layout of the row.
     */
    public final LinearLayout rootLayout;

    /**
     * Primary content view of the layout.
     */
    public final RecyclerView itemList;

    /**
     * General-purpose value label.
     */
    public final TextView titleView;

    /**
     * Icon of the row.
     */
    public final ImageView icon;

    /**
     * Nested relative container.
     */
    public final RelativeLayout headerLayout;

    /**
     * Reusable content layout reference.
     */
    public final CommonLayoutBinding contentBinding;

    /**
     * Arguments come in a different order from the fields: headerLayout is second and titleView
     * next to last. Callers must follow this parameter list, not the field list.
     */
    public RowBinding2(LinearLayout rootLayout, RelativeLayout headerLayout, ImageView icon, RecyclerView itemList,
            CommonLayoutBinding contentBinding, TextView titleView, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.icon = icon;
        this.itemList = itemList;
        this.contentBinding = contentBinding;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        // Every viewType value falls through to default, so the root is always rootLayout whatever
        // was passed in.
        switch (viewType) {
            default:
                return rootLayout;
        }
    }
}
