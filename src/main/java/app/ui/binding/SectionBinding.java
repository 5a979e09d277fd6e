package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout that the bindings beside it hold as a nested part: only its root
 * is reached.
 */
public final class SectionBinding implements ViewBinding {
    @NonNull public final View root;

    public SectionBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static SectionBinding bind(@NonNull View view) {
        return new SectionBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
