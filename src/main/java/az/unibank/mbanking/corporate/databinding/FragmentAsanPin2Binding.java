/*
 * Binds the fragment_asan_pin2 screen: a LinearLayout root with a code text, a progress container
 * and a back text. inflate builds the layout detached and passes it to bind. bind looks up the
 * three views one after another and throws as soon as one is missing, before the root is cast.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

public final class FragmentAsanPin2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView codeText;

    @NonNull
    public final android.widget.FrameLayout progressContainer;

    @NonNull
    public final android.widget.TextView backText;

    private FragmentAsanPin2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView codeText, @NonNull android.widget.FrameLayout progressContainer, @NonNull android.widget.TextView backText) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.progressContainer = progressContainer;
        this.backText = backText;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAsanPin2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAsanPin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_asan_pin2, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAsanPin2Binding bind(@NonNull View rootView) {
        // Each check throws with a fixed message naming the field. For example, a layout without
        // codeText fails here with "Missing required view with ID: codeText", and the other two
        // views are never looked up.
        android.widget.TextView codeText = ViewBindings.findChildViewById(rootView, R.id.codeText);
        if (codeText == null) {
            throw new NullPointerException("Missing required view with ID: codeText");
        }
        android.widget.FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, R.id.progressContainer);
        if (progressContainer == null) {
            throw new NullPointerException("Missing required view with ID: progressContainer");
        }
        android.widget.TextView backText = ViewBindings.findChildViewById(rootView, R.id.backText);
        if (backText == null) {
            throw new NullPointerException("Missing required view with ID: backText");
        }
        // The cast comes after all lookups, so a root that is not a LinearLayout throws
        // ClassCastException only once every child has been found.
        return new FragmentAsanPin2Binding((android.widget.LinearLayout) rootView, codeText, progressContainer, backText);
    }
}
