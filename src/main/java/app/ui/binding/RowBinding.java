/*
 * Binding for an account row whose root is a RelativeLayout. bind checks six children in turn: a
 * card, an icon, three labels and a right button. On success it keeps the root and the three
 * labels, while the card, icon and button only have to exist. Both constructors store the same
 * fields and differ only in the variant number, and getRoot returns rootRow for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import az.unibank.mbanking.corporate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowBinding implements ViewBinding {

    /**
     * Is 0 or 1 depending on which constructor ran. It does not affect getRoot.
     */
    public final int variant;
    public final RelativeLayout rootRow;
    public final RelativeLayout contentRow;
    public final TextView accountNameLabel;
    public final TextView amountLabel;
    public final TextView numberLabel;

    public RowBinding(@NonNull RelativeLayout rootRow,
                      @NonNull RelativeLayout contentRow,
                      @NonNull TextView accountNameLabel,
                      @NonNull TextView amountLabel,
                      @NonNull TextView numberLabel) {
        super();
        this.variant = 0;
        this.rootRow = rootRow;
        this.contentRow = contentRow;
        this.accountNameLabel = accountNameLabel;
        this.amountLabel = amountLabel;
        this.numberLabel = numberLabel;
    }

    /**
     * The trailing int is not stored; its presence alone selects variant 1.
     */
    public RowBinding(@NonNull RelativeLayout rootRow,
                      @NonNull RelativeLayout contentRow,
                      @NonNull TextView accountNameLabel,
                      @NonNull TextView amountLabel,
                      @NonNull TextView numberLabel,
                      int n) {
        super();
        this.variant = 1;
        this.rootRow = rootRow;
        this.contentRow = contentRow;
        this.accountNameLabel = accountNameLabel;
        this.amountLabel = amountLabel;
        this.numberLabel = numberLabel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (variant) {
            default:
                return rootRow;
        }
    }

    @NonNull
    public static RowBinding bind(@NonNull View rootView) {
        // id names the view under check, so a failure reports the first missing child. For
        // example, when only the amount label is absent, the message names labelAmount.
        int id = R.id.cardImgView;
        CardView container = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardImgView);
        if (container != null) {
            // Cast only after the card is found. A root that is not a RelativeLayout throws
            // ClassCastException here instead of the missing-view exception.
            RelativeLayout contentRow = (RelativeLayout) rootView;
            id = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconImage);
            if (iconImage != null) {
                id = R.id.labelAccountName;
                TextView accountNameLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelAccountName);
                if (accountNameLabel != null) {
                    id = R.id.labelAmount;
                    TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelAmount);
                    if (amountLabel != null) {
                        id = R.id.labelNumber;
                        TextView numberLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelNumber);
                        if (numberLabel != null) {
                            id = R.id.rightBtn;
                            ImageView rightBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rightBtn);
                            if (rightBtn != null) {
                                // The root is passed as both rootRow and contentRow, so getRoot
                                // returns the same view bind was called with.
                                return new RowBinding(
                                        contentRow,
                                        contentRow,
                                        accountNameLabel,
                                        amountLabel,
                                        numberLabel
                                );
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the ID whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
