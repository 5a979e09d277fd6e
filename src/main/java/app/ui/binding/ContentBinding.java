/*
 * Holds direct references to the views of one screen so callers can reach them without repeated
 * lookups, and reports the outer LinearLayout as the root. Callers construct it directly with
 * views they have already found, and the constructor only stores them. Two sections are themselves
 * bindings, a DateRangeBinding and a MultiLayoutBinding2, rather than plain views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ContentBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomLayout;
    public final DateRangeBinding topSection;
    public final MultiLayoutBinding2 middleSection;
    public final ScrollingPagerIndicator pagerIndicator;
    public final NestedScrollView scrollView;
    public final ImageView imageView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final AsanAuth2Component bottomSection;

    /**
     * Parameters map one-to-one and in order onto the fields, and the first LinearLayout becomes
     * the root. Swapping two of the four same-typed layouts, or the two RecyclerViews, still
     * compiles but binds the wrong views.
     */
    public ContentBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull DateRangeBinding dateRangeBinding, @NonNull MultiLayoutBinding2 multiLayoutBinding2, @NonNull ScrollingPagerIndicator scrollingPagerIndicator, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull AsanAuth2Component asanAuth2Component) {
        this.rootLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.footerLayout = linearLayout3;
        this.bottomLayout = linearLayout4;
        this.topSection = dateRangeBinding;
        this.middleSection = multiLayoutBinding2;
        this.pagerIndicator = scrollingPagerIndicator;
        this.scrollView = nestedScrollView;
        this.imageView = imageView;
        this.titleView = textView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.bottomSection = asanAuth2Component;
    }

    /**
     * Returns the first constructor argument, which the view-binding contract treats as the top of
     * the bound hierarchy.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
