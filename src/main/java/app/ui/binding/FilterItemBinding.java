/*
 * Binds the views of one of two screen layouts into a single holder, and variant tells which group
 * of fields is filled. The static bind looks up the payment-list views and calls the private
 * constructor. That constructor fixes variant at 2, sets every PIN field to null and points
 * selectAllView and bottomLayout at the same views as selectAllText and selectionActions. The
 * public constructor takes the PIN-screen views and a variant from the caller, and sets every
 * payment-list field to null. Code reading a field must check variant first, because the other
 * group holds null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import az.unibank.mbanking.corporate.R;

/**
 * Binding of activity_pin_setter (PinSetterActivity); the keypad is the included pin_keypad.
 * Variant 2 (see bind) is fragment_payments_list (PaymentListFragment): the PIN fields are then
 * null and the payment-list fields below are set.
 */
public final class FilterItemBinding implements ViewBinding {
    /**
     * The private constructor sets this to 2, and the public one sets it to whatever the caller
     * passes. It is the only field that says which group of views is non-null.
     */
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout frameBottomContainer;
    @NonNull
    public final Guideline guidelinePinCodeInitial;
    @NonNull
    public final Guideline guidelineUsername;
    @NonNull
    public final ImageView imgPin1;
    @NonNull
    public final ImageView imgPin2;
    @NonNull
    public final ImageView imgPin3;
    @NonNull
    public final ImageView imgPin4;
    @NonNull
    public final AppCompatImageView ivLogo;
    @NonNull
    public final LinearLayout lytPinCode;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final KeypadBinding keypad;
    @NonNull
    public final TextView txtBack;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtPinCodeLabel;

    // Variant 2: payment list (filter, list, empty state, select-all and the bulk actions).
    public final LinearLayout filterView;
    public final TextView selectedStatusText;
    // The select-all label: shown in select mode, tapped to select or reset all.
    public final TextView selectAllText;
    /**
     * The same TextView as selectAllText, so a change made through either name shows on one view.
     */
    public final TextView selectAllView;
    public final RecyclerView paymentsList;
    public final ConstraintLayout emptyLayout;
    public final MaterialButton createPayment;
    // The bulk-action bar and its two buttons.
    public final LinearLayout selectionActions;
    /**
     * The same LinearLayout as selectionActions, so hiding the bar through either name hides the
     * one view.
     */
    public final LinearLayout bottomLayout;
    public final MaterialButton approve;
    public final MaterialButton reject;

    /**
     * Used only by bind, which has already checked every argument for null. All PIN fields are set
     * to null below.
     */
    private FilterItemBinding(@NonNull ConstraintLayout rootView, LinearLayout filterView, TextView selectedStatusText,
            TextView selectAllText, RecyclerView paymentsList, ConstraintLayout emptyLayout,
            MaterialButton createPayment, LinearLayout selectionActions, MaterialButton approve,
            MaterialButton reject) {
        // Marks the payment-list layout. Callers test for variant 2 before touching filterView,
        // paymentsList or the bulk-action buttons.
        this.variant = 2;
        this.rootView = rootView;
        this.frameBottomContainer = null;
        this.guidelinePinCodeInitial = null;
        this.guidelineUsername = null;
        this.imgPin1 = null;
        this.imgPin2 = null;
        this.imgPin3 = null;
        this.imgPin4 = null;
        this.ivLogo = null;
        this.lytPinCode = null;
        this.mainLayout = null;
        this.keypad = null;
        this.txtBack = null;
        this.txtName = null;
        this.txtPinCodeLabel = null;
        this.filterView = filterView;
        this.selectedStatusText = selectedStatusText;
        this.selectAllText = selectAllText;
        this.selectAllView = selectAllText;
        this.paymentsList = paymentsList;
        this.emptyLayout = emptyLayout;
        this.createPayment = createPayment;
        this.selectionActions = selectionActions;
        this.bottomLayout = selectionActions;
        this.approve = approve;
        this.reject = reject;
    }

    /**
     * Binds fragment_payments_list (variant 2).
     */
    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so when a lookup fails the throw below
        // names it. For example, if paymentsList is missing, id is R.id.paymentsList when the
        // block is left.
        int id = R.id.filterView;
        // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and
        // the return, and falls through to the throw.
        missingId: {
            LinearLayout filterView = ViewBindings.findChildViewById(view, id);
            if (filterView == null) break missingId;
            id = R.id.selectedStatusText;
            TextView selectedStatusText = ViewBindings.findChildViewById(view, id);
            if (selectedStatusText == null) break missingId;
            id = R.id.selectAllText;
            TextView selectAllText = ViewBindings.findChildViewById(view, id);
            if (selectAllText == null) break missingId;
            id = R.id.paymentsList;
            RecyclerView paymentsList = ViewBindings.findChildViewById(view, id);
            if (paymentsList == null) break missingId;
            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(view, id);
            if (emptyLayout == null) break missingId;
            id = R.id.createPayment;
            MaterialButton createPayment = ViewBindings.findChildViewById(view, id);
            if (createPayment == null) break missingId;
            id = R.id.selectionActions;
            LinearLayout selectionActions = ViewBindings.findChildViewById(view, id);
            if (selectionActions == null) break missingId;
            id = R.id.approve;
            MaterialButton approve = ViewBindings.findChildViewById(view, id);
            if (approve == null) break missingId;
            id = R.id.reject;
            MaterialButton reject = ViewBindings.findChildViewById(view, id);
            if (reject == null) break missingId;
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child was found.
            return new FilterItemBinding((ConstraintLayout) view, filterView, selectedStatusText, selectAllText,
                    paymentsList, emptyLayout, createPayment, selectionActions, approve, reject);
        }
        // Reached only by a break, so id is the first ID whose lookup returned null.
        // getResourceName turns that ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Builds the PIN-screen group from views the caller has already found, and takes variant from
     * the caller instead of fixing it. Every payment-list field, both aliases included, is left
     * null.
     */
    public FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout frameBottomContainer, @NonNull Guideline guidelinePinCodeInitial, @NonNull Guideline guidelineUsername, @NonNull ImageView imgPin1, @NonNull ImageView imgPin2, @NonNull ImageView imgPin3, @NonNull ImageView imgPin4, @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout lytPinCode, @NonNull ConstraintLayout mainLayout, @NonNull KeypadBinding keypad, @NonNull TextView txtBack, @NonNull TextView txtName, @NonNull TextView txtPinCodeLabel, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.frameBottomContainer = frameBottomContainer;
        this.guidelinePinCodeInitial = guidelinePinCodeInitial;
        this.guidelineUsername = guidelineUsername;
        this.imgPin1 = imgPin1;
        this.imgPin2 = imgPin2;
        this.imgPin3 = imgPin3;
        this.imgPin4 = imgPin4;
        this.ivLogo = ivLogo;
        this.lytPinCode = lytPinCode;
        this.mainLayout = mainLayout;
        this.keypad = keypad;
        this.txtBack = txtBack;
        this.txtName = txtName;
        this.txtPinCodeLabel = txtPinCodeLabel;
        this.filterView = null;
        this.selectedStatusText = null;
        this.selectAllText = null;
        this.selectAllView = null;
        this.paymentsList = null;
        this.emptyLayout = null;
        this.createPayment = null;
        this.selectionActions = null;
        this.bottomLayout = null;
        this.approve = null;
        this.reject = null;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root for both variants: the payment-list root from bind, or the root passed
        // to the public constructor.
        return rootView;
    }
}
