/*
 * Collects the child views of several unrelated layouts into one binding type, and layoutKind
 * records which layout a given instance was built for. Each static bind method looks up required
 * children by ID on an already inflated root, in a fixed order, and throws at the first one that
 * is absent. The found views go into a constructor that either takes layoutKind as an argument or
 * fixes it. getRoot then switches on layoutKind to cast the shared container field to that
 * layout's root type, using the typed getters for the LinearLayout, ConstraintLayout and Toolbar
 * cases.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

import com.google.android.material.textview.MaterialTextView;

public final class CommonLayoutBinding implements ViewBinding {
    /**
     * The meaning of the generic view slots depends on the layout: for bindArrowLayout, firstView
     * is the arrow icon and secondView the label, while for bindToolbar firstView is the close
     * icon and secondView the title.
     */
    public final View firstView;
    /**
     * thirdView and extraRef are typed Object because the kind-2 constructor stores nested
     * bindings in them (an IncludedLayoutBinding and a CommonLayoutBinding) rather than views.
     */
    public final Object thirdView;
    public final Object extraRef;
    public final View secondView;
    public final ViewGroup container;
    /**
     * Picks the cast getRoot applies to container. Values 0 to 10 have explicit cases, and any
     * other value falls through to the Toolbar cast.
     */
    public final int layoutKind;

    /**
     * The first two constructors take layoutKind from the caller, so the caller, not the
     * constructor, decides which root type getRoot will cast container to.
     */
    public CommonLayoutBinding(ViewGroup container, View firstView, TextView secondView, TextView thirdView, Object extraRef, int layoutKind) {
        this.layoutKind = layoutKind;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraRef = extraRef;
    }

    public CommonLayoutBinding(ViewGroup container, View firstView, Object extraRef, View secondView, View thirdView, int layoutKind) {
        this.layoutKind = layoutKind;
        this.container = container;
        this.firstView = firstView;
        this.extraRef = extraRef;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Fixes layoutKind at 3, for which getRoot casts container straight to FrameLayout.
     */
    public CommonLayoutBinding(FrameLayout container, View extraRef, RecyclerView firstView, FrameLayout secondView, SearchView thirdView) {
        this.layoutKind = 3;
        this.container = container;
        this.extraRef = extraRef;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Fixes layoutKind at 7, which getRoot routes through getLinearLayout. bindArrowLayout reaches
     * this constructor because its argument types match exactly.
     */
    public CommonLayoutBinding(LinearLayout container, ImageView firstView, TextView secondView, RelativeLayout extraRef, TextView thirdView) {
        this.layoutKind = 7;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.extraRef = extraRef;
        this.thirdView = thirdView;
    }

    /**
     * Fixes layoutKind at 2. Here thirdView and extraRef hold binding objects, not views, so
     * callers must cast them to the binding types before use.
     */
    public CommonLayoutBinding(LinearLayout container, IncludedLayoutBinding thirdView, RecyclerView firstView, CommonLayoutBinding extraRef, TextView secondView) {
        this.layoutKind = 2;
        this.container = container;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.extraRef = extraRef;
        this.secondView = secondView;
    }

    /**
     * Requires close, imgBack and title under view, and requires view itself to be a Toolbar. The
     * lookups run in that order and stop at the first one missing.
     */
    public static CommonLayoutBinding bindToolbar(View view) {
        int id = R.id.close;
        ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (closeView != null) {
            id = R.id.imgBack;
            ImageView imgBackView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
            if (imgBackView != null) {
                id = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (titleView != null) {
                    // The cast only runs after all three children were found, and it throws
                    // ClassCastException if the root is not a Toolbar.
                    Toolbar toolbarRef = (Toolbar) view;
                    // Overload resolution picks the (ViewGroup, View, Object, View, View, int)
                    // constructor, because an ImageView cannot fill the TextView slot of the first
                    // one. So close goes to firstView, the back image to extraRef, the title to
                    // secondView and the Toolbar to both thirdView and container.
                    return new CommonLayoutBinding(toolbarRef, closeView, imgBackView, titleView, toolbarRef, 10);
                }
            }
        }
        // id always holds the last ID tried, so the message names the child that failed. For
        // example, if close is found but imgBack is not, id is R.id.imgBack when this line runs.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CommonLayoutBinding bindImportantInfo(View view) {
        int id = R.id.iconImportantInfo;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImportantInfo);
        if (iconView != null) {
            // The root is cast as soon as the icon is found, before the two labels are checked. A
            // non-ConstraintLayout root therefore fails with ClassCastException rather than the
            // missing-view message.
            ConstraintLayout layoutRef = (ConstraintLayout) view;
            id = R.id.labelImportantInfoContent;
            MaterialTextView contentView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelImportantInfoContent);
            if (contentView != null) {
                id = R.id.labelImportantInfoTitle;
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelImportantInfoTitle);
                if (titleView != null) {
                    // The root occupies container and extraRef. The ConstraintLayout in the third
                    // position rules out the TextView-typed constructor, so the content label
                    // lands in secondView and the title in thirdView; kind 6 makes getRoot use
                    // getConstraintLayout.
                    return new CommonLayoutBinding(layoutRef, iconView, layoutRef, contentView, titleView, 6);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CommonLayoutBinding bindArrowLayout(View view) {
        int id = R.id.arrow;
        ImageView arrowView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrowView != null) {
            id = R.id.label;
            TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
            if (labelView != null) {
                id = R.id.layout;
                RelativeLayout layoutRel = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout);
                if (layoutRel != null) {
                    id = R.id.title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (titleView != null) {
                        // Nothing in this chain checks view's type before this cast, so a
                        // non-LinearLayout root throws ClassCastException only after every child
                        // has been found.
                        return new CommonLayoutBinding((LinearLayout) view, arrowView, labelView, layoutRel, titleView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CommonLayoutBinding bindEmptyState(View view) {
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            id = R.id.txtEmptyAction;
            Button emptyAction = (Button) ViewBindings.findChildViewById(view, R.id.txtEmptyAction);
            if (emptyAction != null) {
                id = R.id.txtEmptyCards;
                TextView emptyCards = (TextView) ViewBindings.findChildViewById(view, R.id.txtEmptyCards);
                if (emptyCards != null) {
                    id = R.id.txtEmptyDescription;
                    TextView emptyDescription = (TextView) ViewBindings.findChildViewById(view, R.id.txtEmptyDescription);
                    if (emptyDescription != null) {
                        // The button goes to extraRef; the cast picks that constructor
                        return new CommonLayoutBinding((LinearLayout) view, imageView, (Object) emptyAction, emptyCards,
                                emptyDescription, 8);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch performs the same cast, so the result does not depend on layoutKind. On a
     * binding whose container is some other type, the cast throws ClassCastException.
     */
    public final LinearLayout getLinearLayout() {
        switch (layoutKind) {
            case 0:
                return (LinearLayout) container;
            case 2:
                return (LinearLayout) container;
            case 5:
                return (LinearLayout) container;
            case 7:
                return (LinearLayout) container;
            case 8:
                return (LinearLayout) container;
            default:
                return (LinearLayout) container;
        }
    }

    /**
     * Both branches cast container the same way, so this only succeeds for bindings whose
     * container really is a Toolbar, such as the one bindToolbar builds with kind 10.
     */
    public final Toolbar getToolbar() {
        switch (layoutKind) {
            case 10:
                return (Toolbar) container;
            default:
                return (Toolbar) container;
        }
    }

    /**
     * Both branches cast container identically. getRoot calls this for kinds 1 and 6, and for kind
     * 6 it returns the layout bindImportantInfo stored.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (layoutKind) {
            case 1:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    @Override
    public final View getRoot() {
        // Trace for bindEmptyState: layoutKind 8 reaches getLinearLayout, which returns the
        // LinearLayout that was passed as container. Kinds 3 and 4 cast inline because there is no
        // typed getter for FrameLayout or NestedScrollView.
        switch (layoutKind) {
            case 0:
                return getLinearLayout();
            case 1:
                return getConstraintLayout();
            case 2:
                return getLinearLayout();
            case 3:
                return (FrameLayout) container;
            case 4:
                return (NestedScrollView) container;
            case 5:
                return getLinearLayout();
            case 6:
                return getConstraintLayout();
            case 7:
                return getLinearLayout();
            case 8:
                return getLinearLayout();
            case 9:
                return getLinearLayout();
            case 10:
                return getToolbar();
            default:
                return getToolbar();
        }
    }
}
