/*
 * Holds the views of a card layout that comes in several variants, with one int, state, recording
 * which constructor built it and so which concrete types sit behind the loosely typed fields. The
 * first constructor takes the state from the caller, and the other two fix it at 2 and 3. getRoot
 * picks the root by state: rootLayout cast to ConstraintLayout for 0, rootLayout cast to
 * MaterialCardView for 1, and contentView cast to LinearLayout through linearContent for every
 * other value.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardBinding implements ViewBinding {

    @NonNull public final View contentView;
    // The empty-state part of the last-actions card (a MultiLayoutBinding2), when the layout has one.
    public Object emptyLayout;

    /**
     * Typed as Object because the state 2 constructor stores a MultiLayoutBinding2 and a
     * RecyclerView here, while the other constructors store plain views; cast by state before use.
     */
    @NonNull public final Object imageView, actionView;

    @NonNull public final TextView titleView;

    @NonNull public final View subtitleView;

    public CardBinding(@NonNull ViewGroup rootLayout, @NonNull View contentView, @NonNull View imageView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView actionView, int state) {
        this.state=state;
        this.rootLayout=rootLayout;
        this.contentView=contentView;
        this.imageView=imageView;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
        this.actionView=actionView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // These casts only succeed when rootLayout really is the named class, so a caller passing
        // state 0 or 1 to the first constructor must pass a matching ViewGroup.
        switch (state) {
            case 0:
                return (ConstraintLayout) rootLayout;
            case 1:
                return (MaterialCardView) rootLayout;
            case 2:
                return linearContent();
            default:
                return linearContent();
        }
    }

    @NonNull
    public final ViewGroup rootLayout;

    public CardBinding(@NonNull LinearLayout contentView, @NonNull NestedScrollView rootLayout, @NonNull MultiLayoutBinding2 imageView, @NonNull TextView titleView, @NonNull RecyclerView subtitleView, @NonNull RecyclerView actionView) {
        this.contentView=contentView;
        this.rootLayout=rootLayout;
        this.imageView=imageView;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
        this.actionView=actionView;
        this.state=2;
    }

    @NonNull
    public final LinearLayout linearContent() {
        switch (state) {
            case 2:
                return (LinearLayout) contentView;
            default:
                return (LinearLayout) contentView;
        }
    }

    public CardBinding(@NonNull LinearLayout contentView, @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView, @NonNull RowBinding actionView) {
        this.contentView=contentView;
        this.imageView=imageView;
        this.rootLayout=rootLayout;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
        this.actionView=actionView;
        this.state=3;
    }

  /**
   * Set to 2 or 3 by the fixed constructors; from the first constructor, any value other than 0 or
   * 1 makes getRoot return linearContent.
   */
  public final int state;

}
