/*
 * Covers several tab and toolbar layouts with one binding type, where layoutKind decides which
 * type getRoot casts container to. The general constructor takes layoutKind from the caller. The
 * typed constructor fixes kind 2 and stores a ViewPager2 in pagerView, a TabLayout in toolbarView
 * and a nested CommonLayoutBinding in tabsRef. The typed getters perform the LinearLayout and
 * ConstraintLayout casts, while getRoot handles the RelativeLayout, MaterialToolbar and CardView
 * cases inline.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding implements ViewBinding {
    public final View pagerView;
    /**
     * tabsRef is typed Object because the kind-2 constructor stores a CommonLayoutBinding there
     * rather than a view.
     */
    public final Object tabsRef;
    public final View toolbarView;
    public final ViewGroup container;
    public final int layoutKind;

    public TabsLayoutBinding(ViewGroup container, View pagerView, Object tabsRef, View toolbarView, int layoutKind) {
        this.layoutKind = layoutKind;
        this.container = container;
        this.pagerView = pagerView;
        this.tabsRef = tabsRef;
        this.toolbarView = toolbarView;
    }

    public TabsLayoutBinding(LinearLayout container, ViewPager2 pagerView, TabLayout toolbarView, CommonLayoutBinding tabsRef) {
        this.layoutKind = 2;
        this.container = container;
        this.pagerView = pagerView;
        this.toolbarView = toolbarView;
        this.tabsRef = tabsRef;
    }

    /**
     * Every branch performs the same cast, so the result ignores layoutKind and throws
     * ClassCastException when container is not a LinearLayout.
     */
    public final LinearLayout getLinearLayout() {
        switch (layoutKind) {
            case 2:
                return (LinearLayout) container;
            case 8:
                return (LinearLayout) container;
            case 10:
                return (LinearLayout) container;
            default:
                return (LinearLayout) container;
        }
    }

    /**
     * As with getLinearLayout, all branches cast container identically, so the call only succeeds
     * for bindings whose container is a ConstraintLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (layoutKind) {
            case 0:
                return (ConstraintLayout) container;
            case 3:
                return (ConstraintLayout) container;
            case 4:
                return (ConstraintLayout) container;
            case 5:
                return (ConstraintLayout) container;
            case 6:
                return (ConstraintLayout) container;
            case 7:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    @Override
    public final View getRoot() {
        // Kinds 0, 3 to 7 and 9 map to ConstraintLayout, kinds 2, 8, 10 and 11 to LinearLayout,
        // kind 1 to RelativeLayout and kind 12 to MaterialToolbar, and any other value to
        // CardView. For example, the typed constructor's kind 2 goes through getLinearLayout and
        // returns its LinearLayout container.
        switch (layoutKind) {
            case 0:
                return getConstraintLayout();
            case 1:
                return (RelativeLayout) container;
            case 2:
                return getLinearLayout();
            case 3:
                return getConstraintLayout();
            case 4:
                return getConstraintLayout();
            case 5:
                return getConstraintLayout();
            case 6:
                return getConstraintLayout();
            case 7:
                return getConstraintLayout();
            case 8:
                return getLinearLayout();
            case 9:
                return getConstraintLayout();
            case 10:
                return getLinearLayout();
            case 11:
                return getLinearLayout();
            case 12:
                return (MaterialToolbar) container;
            default:
                return (CardView) container;
        }
    }
}
