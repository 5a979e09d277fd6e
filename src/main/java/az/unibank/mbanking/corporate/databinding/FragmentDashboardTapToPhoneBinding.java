/*
 * Binds fragment_dashboard_tap_to_phone: a LinearLayout root with a TabLayout and a ViewPager2.
 * inflate creates the layout detached and hands it to bind. bind requires both views, tab layout
 * first, and casts the root once both are found.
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

public final class FragmentDashboardTapToPhoneBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    private FragmentDashboardTapToPhoneBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.viewpager2.widget.ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardTapToPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardTapToPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the layout root itself comes back for bind, with parent used only
        // for its layout params.
        View root = inflater.inflate(R.layout.fragment_dashboard_tap_to_phone, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardTapToPhoneBinding bind(@NonNull View rootView) {
        // When both views are missing only tabLayout is reported, since the pager lookup is never
        // reached.
        com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: tabLayout");
        }
        androidx.viewpager2.widget.ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: pager");
        }
        // A root that is not a LinearLayout throws ClassCastException.
        return new FragmentDashboardTapToPhoneBinding((android.widget.LinearLayout) rootView, tabLayout, pager);
    }
}
