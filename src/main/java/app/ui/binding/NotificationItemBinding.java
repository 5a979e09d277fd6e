/*
 * Binds several unrelated layouts through one class. The variant number records which layout an
 * instance came from and decides how getRoot treats rootGroup. Six constructors fill the same six
 * child slots with different widget types, so the slot names fit only the row built by inflate,
 * and callers cast the Object and View slots according to the variant. inflate creates variant 9
 * from notification_item; the other variants come from direct constructor calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class NotificationItemBinding implements ViewBinding {
    // Identifies which layout this binding was created for
    public final int variant;
    /**
     * Usually the root. Variant 1 instead stores its second LinearLayout here and keeps the actual
     * root in layoutView, which getRoot accounts for.
     */
    public final ViewGroup rootGroup;
    public final View imageView;
    public final Object descriptionView;
    public final View cardView;
    public final Object layoutView;
    public final View priceView;
    public final Object titleView;

    /**
     * General constructor for ConstraintLayout roots with any variant number; inflate uses it with
     * 9. The second argument goes to descriptionView and the fifth to imageView.
     */
    public NotificationItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Object obj, @NonNull View view, @NonNull Object obj2, @NonNull View view2, @NonNull TextView textView, @NonNull Object obj3, int i) {
        this.variant = i;
        this.rootGroup = constraintLayout;
        this.descriptionView = obj;
        this.cardView = view;
        this.layoutView = obj2;
        this.imageView = view2;
        this.priceView = textView;
        this.titleView = obj3;
    }

    /**
     * General constructor taking any ViewGroup root. The number passed must match the root's type
     * because getRoot casts by it: for example, 3 expects a CardView and 7 a RelativeLayout.
     */
    public NotificationItemBinding(@NonNull ViewGroup viewGroup, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, int i) {
        this.variant = i;
        this.rootGroup = viewGroup;
        this.imageView = imageView;
        this.descriptionView = relativeLayout;
        this.cardView = textView;
        this.layoutView = textView2;
        this.priceView = textView3;
        this.titleView = textView4;
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // Inflated against the RecyclerView for layout parameters only and never attached. Lookups
        // run descLabel, imgCard, layout, notificationImage, priceLabel, titleLabel, and i keeps
        // the current ID so the exception names the first one missing.
        View inflate = layoutInflater.inflate(R.layout.notification_item, recyclerView, false);
        int i = R.id.descLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, (i = R.id.descLabel));
        if (textView != null) {
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, (i = R.id.imgCard));
            if (cardView != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, (i = R.id.layout));
                if (linearLayout != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, (i = R.id.notificationImage));
                    if (imageView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, (i = R.id.priceLabel));
                        if (textView2 != null) {
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, (i = R.id.titleLabel));
                            if (textView3 != null) {
                                // Variant 9 has no case in getRoot, so it takes the default branch
                                // and returns the ConstraintLayout root.
                                return new NotificationItemBinding((ConstraintLayout) inflate, textView, cardView, linearLayout, imageView, textView2, textView3, 9);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Succeeds only when rootGroup is a ConstraintLayout, which holds for variants 4, 6 and 9 as
     * built here.
     */
    @NonNull
    public final ConstraintLayout asConstraintLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    /**
     * Succeeds only for RelativeLayout roots, such as variant 8 from its constructor below.
     */
    @NonNull
    public final RelativeLayout asRelativeLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 7:
                return (RelativeLayout) viewGroup;
            default:
                return (RelativeLayout) viewGroup;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variant 1 returns the LinearLayout held in layoutView, 3 casts rootGroup to CardView,
        // and 7 and 8 go through asRelativeLayout. Variants 0, 2, 4, 5, 6 and any other number go
        // through asConstraintLayout. For example, a variant 1 binding returns its first
        // constructor argument, not rootGroup.
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
                return asConstraintLayout();
            case 1:
                return (LinearLayout) this.layoutView;
            case 3:
                return (CardView) viewGroup;
            case 7:
            case 8:
                return asRelativeLayout();
            default:
                return asConstraintLayout();
        }
    }

    /**
     * Variant 8 has a RelativeLayout root; the second image goes to descriptionView and the
     * LinearLayout to layoutView.
     */
    public NotificationItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.variant = 8;
        this.rootGroup = relativeLayout;
        this.imageView = imageView;
        this.descriptionView = imageView2;
        this.layoutView = linearLayout;
        this.cardView = textView;
        this.priceView = textView2;
        this.titleView = textView3;
    }

    /**
     * Variant 4: the three LinearLayouts land in layoutView, imageView and titleView, and the
     * MaterialButton in descriptionView.
     */
    public NotificationItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3) {
        this.variant = 4;
        this.rootGroup = constraintLayout;
        this.descriptionView = materialButton;
        this.layoutView = linearLayout;
        this.cardView = textView;
        this.imageView = linearLayout2;
        this.priceView = textView2;
        this.titleView = linearLayout3;
    }

    /**
     * Variant 6: titleView holds a RecyclerView and cardView a second ConstraintLayout, so casts
     * must follow these types.
     */
    public NotificationItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
        this.variant = 6;
        this.rootGroup = constraintLayout;
        this.descriptionView = materialButton;
        this.cardView = constraintLayout2;
        this.layoutView = textView;
        this.priceView = textView2;
        this.imageView = imageView;
        this.titleView = recyclerView;
    }

    /**
     * Variant 1: the first LinearLayout is the root and is kept in layoutView, while rootGroup
     * gets the second, so both cast helpers above throw for it.
     */
    public NotificationItemBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout3, @NonNull ScrollingPagerIndicator scrollingPagerIndicator, @NonNull RecyclerView recyclerView2, @NonNull AsanAuth2Component asanAuth2Component) {
        this.variant = 1;
        this.layoutView = linearLayout;
        this.rootGroup = linearLayout2;
        this.descriptionView = recyclerView;
        this.cardView = linearLayout3;
        this.imageView = scrollingPagerIndicator;
        this.priceView = recyclerView2;
        this.titleView = asanAuth2Component;
    }
}
