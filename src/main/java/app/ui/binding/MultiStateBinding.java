/*
 * Binds views for two different screen layouts in one type. The constructor that runs sets
 * layoutKind to 1 or 0, and getRoot uses it to choose the root: topLayout for kind 1, pageRoot for
 * kind 0. In the kind-0 constructor the slot types match their names, so radioGroup is a
 * RadioGroup and scrollView a NestedScrollView. The kind-1 constructor fills the same slots mostly
 * with TextViews and ConstraintLayouts, so callers must know the kind before casting a slot.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class MultiStateBinding implements ViewBinding {
    public final LinearLayout pageRoot;
    /**
     * The View-typed slots hold different view classes per kind; cardView, for instance, is a
     * CardView for kind 0 but a MaterialButton for kind 1.
     */
    public final View cardView;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final View firstList;
    public final View radioFirst;
    public final LinearLayout bottomLayout;
    public final View radioGroup;
    public final TextView radioSecond;
    public final View scrollView;
    public final View pagerIndicator;
    /**
     * viewModelRef, listRef and stateRef hold nested bindings for kind 0 (IncludedLayoutBinding,
     * MultiLayoutBinding2 and CommonLayoutBinding) but TextViews for kind 1, hence the Object
     * type.
     */
    public final Object viewModelRef;
    public final Object listRef;
    public final View secondList;
    public final View imageView;
    public final Object stateRef;
    /**
     * middleLayout and topLayout are LinearLayouts for kind 0 and ConstraintLayouts for kind 1;
     * for kind 1, topLayout is the root.
     */
    public final ViewGroup middleLayout;
    public final ViewGroup topLayout;
    /**
     * Only the values 0 and 1 are ever set, and getRoot treats anything other than 0 as the
     * topLayout case.
     */
    public final int layoutKind;

    /**
     * Kind 1: the root is topLayout, while pageRoot here is one of the inner LinearLayouts rather
     * than the root.
     */
    public MultiStateBinding(ConstraintLayout topLayout, ConstraintLayout middleLayout, MaterialButton cardView, ConstraintLayout radioFirst, TextView titleView, TextView radioSecond, LinearLayout pageRoot, TextView viewModelRef, TextView listRef, TextView imageView, TextView pagerIndicator, TextView scrollView, TextView radioGroup, TextView firstList, LinearLayout contentLayout, LinearLayout bottomLayout, TextView secondList, TextView stateRef) {
        this.layoutKind = 1;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.cardView = cardView;
        this.radioFirst = radioFirst;
        this.titleView = titleView;
        this.radioSecond = radioSecond;
        this.pageRoot = pageRoot;
        this.viewModelRef = viewModelRef;
        this.listRef = listRef;
        this.imageView = imageView;
        this.pagerIndicator = pagerIndicator;
        this.scrollView = scrollView;
        this.radioGroup = radioGroup;
        this.firstList = firstList;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.secondList = secondList;
        this.stateRef = stateRef;
    }

    /**
     * Kind 0: pageRoot is the root returned by getRoot, and the last argument is a nested
     * CommonLayoutBinding.
     */
    public MultiStateBinding(LinearLayout pageRoot, CardView cardView, LinearLayout contentLayout, RadioButton radioFirst, LinearLayout bottomLayout, LinearLayout topLayout, LinearLayout middleLayout, IncludedLayoutBinding viewModelRef, MultiLayoutBinding2 listRef, ImageView imageView, RadioButton radioSecond, ScrollingPagerIndicator pagerIndicator, NestedScrollView scrollView, RadioGroup radioGroup, RecyclerView firstList, RecyclerView secondList, TextView titleView, CommonLayoutBinding stateRef) {
        this.layoutKind = 0;
        this.pageRoot = pageRoot;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.radioFirst = radioFirst;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.viewModelRef = viewModelRef;
        this.listRef = listRef;
        this.imageView = imageView;
        this.radioSecond = radioSecond;
        this.pagerIndicator = pagerIndicator;
        this.scrollView = scrollView;
        this.radioGroup = radioGroup;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleView = titleView;
        this.stateRef = stateRef;
    }

    @Override
    public final View getRoot() {
        // Kind 0 returns pageRoot as it is. Any other kind casts topLayout to ConstraintLayout,
        // which matches what the kind-1 constructor stores there.
        switch (layoutKind) {
            case 0:
                return pageRoot;
            default:
                return (ConstraintLayout) topLayout;
        }
    }
}
