/*
 * Holds the views of a scrolling screen made of four parallel blocks, numbered 1 to 4, each with a
 * row, button, icon, overlapping list, container and shimmer. It also holds four section bindings
 * and three texts. The single constructor assigns every field once, and getRoot always returns the
 * NestedScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.utils.OverlappingRecycler;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LoadingBinding implements ViewBinding {

    @NonNull public final NestedScrollView rootScroll;

    @NonNull public final CommonLayoutBinding section1;
    /**
     * section2 is a TabsLayoutBinding while sections 1, 3 and 4 are CommonLayoutBindings, so it
     * cannot be handled together with them through one type.
     */
    @NonNull public final TabsLayoutBinding section2;
    @NonNull public final CommonLayoutBinding section3;
    @NonNull public final CommonLayoutBinding section4;

    @NonNull public final LinearLayout row1;
    @NonNull public final LinearLayout row2;
    @NonNull public final LinearLayout row3;
    @NonNull public final LinearLayout row4;

    @NonNull public final Button button1;
    @NonNull public final Button button2;
    @NonNull public final Button button3;
    @NonNull public final Button button4;

    @NonNull public final ImageView icon1, icon2, icon3, icon4;

    @NonNull public final OverlappingRecycler list1, list2, list3, list4;

    @NonNull public final RelativeLayout container1, container2, container3, container4;

    @NonNull public final TextView titleView, footerText, subtitleView;

    /**
     * Each shimmer pairs by number with its row, list and container; no method here starts or
     * stops them.
     */
    @NonNull public final ShimmerFrameLayout shimmer1, shimmer2, shimmer3, shimmer4;
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Always the same scroll view, since this class has only one layout shape.
        return rootScroll;
    }

    /**
     * Arguments are positional and ordered differently from the field declarations: the title and
     * subtitle texts come second and third, footerText sits between the icons and the lists, and
     * the numbered groups follow in blocks of four. Swapping two arguments of the same type still
     * compiles but binds the wrong view.
     */
    public LoadingBinding(@NonNull NestedScrollView rootScroll, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Button button1, @NonNull Button button2, @NonNull Button button3, @NonNull Button button4, @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull CommonLayoutBinding section1, @NonNull TabsLayoutBinding section2, @NonNull CommonLayoutBinding section3, @NonNull CommonLayoutBinding section4, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull TextView footerText, @NonNull OverlappingRecycler list1, @NonNull OverlappingRecycler list2, @NonNull OverlappingRecycler list3, @NonNull OverlappingRecycler list4, @NonNull RelativeLayout container1, @NonNull RelativeLayout container2, @NonNull RelativeLayout container3, @NonNull RelativeLayout container4, @NonNull ShimmerFrameLayout shimmer1, @NonNull ShimmerFrameLayout shimmer2, @NonNull ShimmerFrameLayout shimmer3, @NonNull ShimmerFrameLayout shimmer4) {
        this.rootScroll=rootScroll;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
        this.button1=button1;
        this.button2=button2;
        this.button3=button3;
        this.button4=button4;
        this.row1=row1;
        this.row2=row2;
        this.row3=row3;
        this.row4=row4;
        this.section1=section1;
        this.section2=section2;
        this.section3=section3;
        this.section4=section4;
        this.icon1=icon1;
        this.icon2=icon2;
        this.icon3=icon3;
        this.icon4=icon4;
        this.footerText=footerText;
        this.list1=list1;
        this.list2=list2;
        this.list3=list3;
        this.list4=list4;
        this.container1=container1;
        this.container2=container2;
        this.container3=container3;
        this.container4=container4;
        this.shimmer1=shimmer1;
        this.shimmer2=shimmer2;
        this.shimmer3=shimmer3;
        this.shimmer4=shimmer4;
    }
}
