package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout that the bindings beside it hold as a nested part: only its root
 * is reached.
 */
public final class AsanAuth2Component implements ViewBinding {
    @NonNull public final View root;

    public AsanAuth2Component(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static AsanAuth2Component bind(@NonNull View view) {
        return new AsanAuth2Component(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
