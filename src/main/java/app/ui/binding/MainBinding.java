/*
 * Binds activity_main's view tree to typed fields: inflate builds the tree with no parent, bind
 * wraps a root that already exists, and the private constructor looks up each view by id through
 * find. find throws a NullPointerException carrying the missing id's resource name as soon as any
 * view is absent, so a binding object exists only when every field was found. The root itself must
 * be a CoordinatorLayout, since the constructor casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import az.unibank.mbanking.corporate.R;

/**
 * Binding for activity_main: the header (toolbar, motion header, update banner), the fragment
 * container and the bottom navigation.
 */
public final class MainBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootLayout;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final MotionLayout motionLayout;
    @NonNull public final TextView title;
    @NonNull public final ImageView imgPage;
    @NonNull public final ImageView imageView;
    @NonNull public final CardView updateLayout;
    @NonNull public final Button btnUpdate;
    @NonNull public final FrameLayout container;
    @NonNull public final BottomNavigationView bottomNavigationView;
    /** The same view as bottomNavigationView. */
    @NonNull public final View bottomNavigation;

    private MainBinding(View root) {
        // The cast runs before any lookup, so a root of any other type fails here with
        // ClassCastException.
        this.rootLayout = (CoordinatorLayout) root;
        this.appBarLayout = find(root, R.id.appBarLayout);
        this.toolbar = find(root, R.id.toolbar);
        this.motionLayout = find(root, R.id.motionLayout);
        this.title = find(root, R.id.title);
        this.imgPage = find(root, R.id.imgPage);
        this.imageView = find(root, R.id.imageView);
        this.updateLayout = find(root, R.id.updateLayout);
        this.btnUpdate = find(root, R.id.btnUpdate);
        this.container = find(root, R.id.container);
        this.bottomNavigationView = find(root, R.id.bottomNavigationView);
        this.bottomNavigation = bottomNavigationView;
    }

    /**
     * The cast to T is unchecked and erased at run time, so a view of the wrong class passes
     * through here and fails with ClassCastException only where the result is assigned to its
     * typed field.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        View v = ViewBindings.findChildViewById(root, id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) v;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root's own layout_ attributes have no parent to build params
        // from, and nothing is attached; the caller attaches getRoot itself, for example through
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static MainBinding bind(@NonNull View root) {
        return new MainBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
