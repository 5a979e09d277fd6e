/*
 * Binds fragment_base_web_view, a LinearLayout holding a single WebView. inflate creates the
 * layout detached and hands it to bind, which requires the WebView and then casts the root.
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

public final class FragmentBaseWebViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.webkit.WebView webView;

    private FragmentBaseWebViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so inflate returns the layout root itself, the view bind expects. When
        // asked, the root is added to parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_base_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseWebViewBinding bind(@NonNull View rootView) {
        android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        // A missing webView throws a NullPointerException naming the id rather than returning a
        // half-built binding.
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: webView");
        }
        return new FragmentBaseWebViewBinding((android.widget.LinearLayout) rootView, webView);
    }
}
