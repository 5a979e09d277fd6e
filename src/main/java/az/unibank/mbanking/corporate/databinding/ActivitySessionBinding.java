/*
 * Binds the session screen, whose layout root is a FrameLayout and whose binding holds no child
 * views. inflate builds activity_session and passes the root to bind, which only checks for null
 * and casts.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.R;

public final class ActivitySessionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ActivitySessionBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so inflate returns the layout root itself rather than parent. Attaching
        // happens by hand below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySessionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ActivitySessionBinding((FrameLayout) rootView);
    }
}
