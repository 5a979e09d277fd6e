/*
 * Holds a LinearLayout root and its floating action button. A variant number is stored, but
 * getRoot returns the root layout for every value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {

    /**
     * Supplied by the caller and read only by getRoot, where no value changes the result.
     */
    public final int variant;
    public final LinearLayout rootLayout;
    public final FloatingActionButton actionButton;

    public ButtonBinding(@NonNull LinearLayout rootLayout,
                         @NonNull FloatingActionButton actionButton,
                         int variant) {
        super();
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }
}
