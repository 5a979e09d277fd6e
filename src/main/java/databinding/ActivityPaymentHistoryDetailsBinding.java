/*
 * Binds activity_payment_history_details to a root and thirteen typed children. bind walks the ids
 * in a fixed order inside the labeled block missingId, storing in id each id it is about to look
 * up. The first lookup that returns null breaks out of the block, and the NullPointerException
 * thrown after it names that id. The binding is built only when all thirteen lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import az.unibank.mbanking.corporate.R;

/**
 * Binding of activity_payment_history_details.
 */
public final class ActivityPaymentHistoryDetailsBinding implements ViewBinding {
    /**
     * Root of the tree, exposed only through getRoot.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * The thirteen public fields from here on are filled in the order in which bind finds them.
     */
    @NonNull public final ImageView imgBack;
    @NonNull public final TextView title;
    @NonNull public final ImageView statusView;
    @NonNull public final ImageView status;
    @NonNull public final TextView paymentName;
    @NonNull public final TextView price;
    @NonNull public final TextView description;
    @NonNull public final LinearLayout rootGroup;
    @NonNull public final LinearLayout repeatPayment;
    @NonNull public final LinearLayout createTemplate;
    @NonNull public final LinearLayout shareDocument;
    @NonNull public final MaterialButton btnCancel;
    @NonNull public final MaterialButton btnConfirm;

    /**
     * Private, so instances come only from bind, which has already checked every child for null.
     */
    private ActivityPaymentHistoryDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull TextView title, @NonNull ImageView statusView, @NonNull ImageView status,
            @NonNull TextView paymentName, @NonNull TextView price, @NonNull TextView description,
            @NonNull LinearLayout rootGroup, @NonNull LinearLayout repeatPayment,
            @NonNull LinearLayout createTemplate, @NonNull LinearLayout shareDocument,
            @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.title = title;
        this.statusView = statusView;
        this.status = status;
        this.paymentName = paymentName;
        this.price = price;
        this.description = description;
        this.rootGroup = rootGroup;
        this.repeatPayment = repeatPayment;
        this.createTemplate = createTemplate;
        this.shareDocument = shareDocument;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    /**
     * Declared with the LinearLayout type so callers get the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the tree gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's own root, which bind needs;
        // the parent only lends its layout params.
        View root = inflater.inflate(R.layout.activity_payment_history_details, parent, false);
        // Attaching needs a non-null parent; a null one throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentHistoryDetailsBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is updated before each later one. At any break, it
        // holds the id that was not found.
        int id = R.id.imgBack;
        missingId: {
            // ViewBindings.findChildViewById searches the root's children, not the root itself.
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            // A break skips every later lookup and leaves the labeled block for the throw below.
            if (imgBack == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.statusView;
            ImageView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) break missingId;
            id = R.id.status;
            ImageView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) break missingId;
            id = R.id.paymentName;
            TextView paymentName = ViewBindings.findChildViewById(rootView, id);
            if (paymentName == null) break missingId;
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) break missingId;
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            id = R.id.rootGroup;
            LinearLayout rootGroup = ViewBindings.findChildViewById(rootView, id);
            if (rootGroup == null) break missingId;
            id = R.id.repeatPayment;
            LinearLayout repeatPayment = ViewBindings.findChildViewById(rootView, id);
            if (repeatPayment == null) break missingId;
            id = R.id.createTemplate;
            LinearLayout createTemplate = ViewBindings.findChildViewById(rootView, id);
            if (createTemplate == null) break missingId;
            id = R.id.shareDocument;
            LinearLayout shareDocument = ViewBindings.findChildViewById(rootView, id);
            if (shareDocument == null) break missingId;
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btnConfirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) break missingId;
            // Reached only when all thirteen lookups returned a view. The root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityPaymentHistoryDetailsBinding((LinearLayout) rootView, imgBack, title,
                    statusView, status, paymentName, price, description, rootGroup, repeatPayment,
                    createTemplate, shareDocument, btnCancel, btnConfirm);
        }
        // getResourceName turns the failing id into its full resource name. For example, a layout
        // without btnCancel stops at the twelfth lookup with id equal to R.id.btnCancel, so the
        // message names btnCancel.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
