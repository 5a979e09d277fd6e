/*
 * Holds typed references to the views of the dialog_select layout, so callers reach the title,
 * subtitle and two buttons without repeated lookups. Callers either use one of the inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind, which
 * finds all four children and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

/**
 * Binding for dialog_select: a title, a message and yes/no buttons.
 */
public final class DialogSelectBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView labelTitle;
    @NonNull public final TextView labelSubTitle;
    @NonNull public final Button yesButton;
    @NonNull public final Button noButton;

    private DialogSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTitle,
                                @NonNull TextView labelSubTitle, @NonNull Button yesButton,
                                @NonNull Button noButton) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.labelSubTitle = labelSubTitle;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached and gets no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are built from it, and
        // attaching happens in the next step. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBinding bind(@NonNull View rootView) {
        TextView labelTitle = ViewBindings.findChildViewById(rootView, R.id.labelTitle);
        TextView labelSubTitle = ViewBindings.findChildViewById(rootView, R.id.labelSubTitle);
        Button yesButton = ViewBindings.findChildViewById(rootView, R.id.yesButton);
        Button noButton = ViewBindings.findChildViewById(rootView, R.id.noButton);
        // All four lookups run before this single check, so the message does not say which view is
        // missing. The cast below throws ClassCastException if the root is not a LinearLayout.
        if (labelTitle == null || labelSubTitle == null || yesButton == null || noButton == null) {
            throw new NullPointerException("Missing required view in dialog_select");
        }
        return new DialogSelectBinding((LinearLayout) rootView, labelTitle, labelSubTitle, yesButton, noButton);
    }
}
