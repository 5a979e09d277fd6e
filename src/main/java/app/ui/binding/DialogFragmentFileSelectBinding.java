/*
 * Binds the file-select dialog layout of four buttons and one plain view. inflate inflates the
 * layout and always ends in bind, which looks up each view by id, throws at the first missing one,
 * and passes them all to a private constructor. The fields are final, so a binding keeps the same
 * views for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

public final class DialogFragmentFileSelectBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnTakePhoto;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSelectPhotoFromGallery;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSelectDocument;

    @NonNull
    public final android.view.View lineThird;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnCancelSelection;

    /**
     * Private, so inflate and bind are the only ways to get a binding, and every field has passed
     * bind's null checks.
     */
    private DialogFragmentFileSelectBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton btnTakePhoto, @NonNull com.google.android.material.button.MaterialButton btnSelectPhotoFromGallery, @NonNull com.google.android.material.button.MaterialButton btnSelectDocument, @NonNull android.view.View lineThird, @NonNull com.google.android.material.button.MaterialButton btnCancelSelection) {
        this.rootView = rootView;
        this.btnTakePhoto = btnTakePhoto;
        this.btnSelectPhotoFromGallery = btnSelectPhotoFromGallery;
        this.btnSelectDocument = btnSelectDocument;
        this.lineThird = lineThird;
        this.btnCancelSelection = btnCancelSelection;
    }

    /**
     * Returns the root as cast in bind; that cast throws ClassCastException when the view handed
     * to bind is not a LinearLayout.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so LayoutInflater ignores the root's own layout attributes; the
     * three-argument form resolves them against a parent.
     */
    @NonNull
    public static DialogFragmentFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentFileSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_file_select, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentFileSelectBinding bind(@NonNull View rootView) {
        // Lookups run one after another in field order. The first missing view ends bind with a
        // NullPointerException naming that field, and the views after it are never searched. For
        // example, if btnSelectDocument is absent, the message names btnSelectDocument and
        // lineThird is not looked up.
        com.google.android.material.button.MaterialButton btnTakePhoto = ViewBindings.findChildViewById(rootView, R.id.btnTakePhoto);
        if (btnTakePhoto == null) {
            throw new NullPointerException("Missing required view with ID: btnTakePhoto");
        }
        com.google.android.material.button.MaterialButton btnSelectPhotoFromGallery = ViewBindings.findChildViewById(rootView, R.id.btnSelectPhotoFromGallery);
        if (btnSelectPhotoFromGallery == null) {
            throw new NullPointerException("Missing required view with ID: btnSelectPhotoFromGallery");
        }
        com.google.android.material.button.MaterialButton btnSelectDocument = ViewBindings.findChildViewById(rootView, R.id.btnSelectDocument);
        if (btnSelectDocument == null) {
            throw new NullPointerException("Missing required view with ID: btnSelectDocument");
        }
        // The divider is taken as a plain View, so any view type with this id passes the check.
        android.view.View lineThird = ViewBindings.findChildViewById(rootView, R.id.lineThird);
        if (lineThird == null) {
            throw new NullPointerException("Missing required view with ID: lineThird");
        }
        com.google.android.material.button.MaterialButton btnCancelSelection = ViewBindings.findChildViewById(rootView, R.id.btnCancelSelection);
        if (btnCancelSelection == null) {
            throw new NullPointerException("Missing required view with ID: btnCancelSelection");
        }
        // Reached only when all five views are found; the root's cast is checked here and not
        // earlier.
        return new DialogFragmentFileSelectBinding((android.widget.LinearLayout) rootView, btnTakePhoto, btnSelectPhotoFromGallery, btnSelectDocument, lineThird, btnCancelSelection);
    }
}
