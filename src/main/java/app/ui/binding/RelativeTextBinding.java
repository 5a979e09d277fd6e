/*
 * Keeps a RelativeLayout root and one TextView supplied by the caller, and returns that
 * RelativeLayout from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TextView messageView;

    public RelativeTextBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootLayout = relativeLayout;
        this.messageView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
