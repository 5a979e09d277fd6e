/*
 * Pairs a LinearLayout root with a single TextView and returns that LinearLayout from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleView;

    public SimpleLinearBinding(LinearLayout root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
