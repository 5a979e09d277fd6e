/*
 * Keeps a ConstraintLayout root and two TextViews along with a caller-chosen variant number.
 * getRoot returns the root whatever the variant, since its switch has only a default branch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutWithTwoTexts implements ViewBinding {
    // Identifies which layout this binding was created for
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * The int argument is stored as-is without any range check; only getRoot's switch reads it.
     */
    public LayoutWithTwoTexts(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, int i) {
        this.variant = i;
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.valueView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        int i = this.variant;
        ConstraintLayout constraintLayout = this.rootLayout;
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}
