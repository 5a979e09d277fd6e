/*
 * Binds the fragment_pelne_lin_main layout, whose only tracked child is a toolbar included as its
 * own binding. inflate builds the layout detached and hands it to bind. bind finds the toolbar
 * view by id, passes it to ToolbarPelneLinBinding.bind, and wraps the result with the root cast to
 * LinearLayout.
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

public final class FragmentPelneLinMainBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final az.unibank.mbanking.corporate.databinding.ToolbarPelneLinBinding pelneLinToolbar;

    private FragmentPelneLinMainBinding(@NonNull android.widget.LinearLayout rootView, @NonNull az.unibank.mbanking.corporate.databinding.ToolbarPelneLinBinding pelneLinToolbar) {
        this.rootView = rootView;
        this.pelneLinToolbar = pelneLinToolbar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPelneLinMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPelneLinMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pelne_lin_main, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPelneLinMainBinding bind(@NonNull View rootView) {
        // The toolbar is looked up as a plain View first, so its absence is reported here by id
        // before any nested binding is attempted.
        View pelneLinToolbarView = ViewBindings.findChildViewById(rootView, R.id.pelneLinToolbar);
        if (pelneLinToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: pelneLinToolbar");
        }
        az.unibank.mbanking.corporate.databinding.ToolbarPelneLinBinding pelneLinToolbar = az.unibank.mbanking.corporate.databinding.ToolbarPelneLinBinding.bind(pelneLinToolbarView);
        return new FragmentPelneLinMainBinding((android.widget.LinearLayout) rootView, pelneLinToolbar);
    }
}
