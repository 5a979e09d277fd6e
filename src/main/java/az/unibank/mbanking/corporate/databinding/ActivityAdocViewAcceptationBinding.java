/*
 * Binds the WebView screen's layout to typed fields, and the nested ToolbarViews binds the
 * included toolbar separately. bind looks up the action button, then the toolbar, then the
 * WebView, each lookup nested inside the previous one's success. It updates id before each step so
 * that the single throw at the end names the first id that was missing. The root must be a
 * ConstraintLayout and the toolbar include's root a Toolbar, since both are cast. inflate builds
 * the tree without attaching it and adds it to the parent afterwards only when asked.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import az.unibank.mbanking.corporate.R;

/**
 * Binding of activity_adoc_view_acceptation (WebViewActivity), with its included toolbar.
 */
public final class ActivityAdocViewAcceptationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final ToolbarViews toolbar;
    @NonNull
    public final WebView webView;

    /** The included auth_web_toolbar. */
    public static final class ToolbarViews implements ViewBinding {
        @NonNull
        private final Toolbar rootView;
        @NonNull
        public final ImageView close;
        @NonNull
        public final ImageView imgBack;
        @NonNull
        public final TextView topTitleTextView;

        private ToolbarViews(@NonNull Toolbar rootView, @NonNull ImageView close, @NonNull ImageView imgBack, @NonNull TextView topTitleTextView) {
            this.rootView = rootView;
            this.close = close;
            this.imgBack = imgBack;
            this.topTitleTextView = topTitleTextView;
        }

        @Override
        @NonNull
        public Toolbar getRoot() {
            return rootView;
        }

        @NonNull
        public static ToolbarViews bind(@NonNull View rootView) {
            // id always holds the id being searched, so if close is found but imgBack is not, the
            // exception names imgBack.
            int id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.imgBack;
                ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
                if (imgBack != null) {
                    id = R.id.topTitleTextView;
                    TextView topTitleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (topTitleTextView != null) {
                        // The cast happens only after all three children are found, so a root that
                        // is not a Toolbar then throws ClassCastException.
                        return new ToolbarViews((Toolbar) rootView, close, imgBack, topTitleTextView);
                    }
                }
            }
            // getResourceName gives the full package:type/name form of the id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }

    private ActivityAdocViewAcceptationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction, @NonNull ToolbarViews toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdocViewAcceptationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have no parent to build params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdocViewAcceptationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating before attaching lets a non-null parent supply layout params. attachToParent
        // true needs a non-null parent; with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_adoc_view_acceptation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdocViewAcceptationBinding bind(@NonNull View rootView) {
        int id = R.id.btnAction;
        MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction != null) {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // Runs before the WebView lookup, so a toolbar missing one of its children throws
                // from here and names that child, even when the WebView is missing too.
                ToolbarViews toolbarViews = ToolbarViews.bind(toolbar);
                id = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    // The ConstraintLayout cast comes last, after all three lookups have
                    // succeeded.
                    return new ActivityAdocViewAcceptationBinding((ConstraintLayout) rootView, btnAction, toolbarViews, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
