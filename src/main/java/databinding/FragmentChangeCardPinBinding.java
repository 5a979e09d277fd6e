/*
 * Holds the change-card-PIN screen's views, found once so callers need no id lookups. Either
 * inflate overload creates the layout and passes its root to bind. bind resolves title, subtitle
 * and inputOtp in that order and fails on the first one absent, so every constructed binding has
 * all three fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.custom.InputOtp;

/**
 * Binding of fragment_change_card_pin: the title, the subtitle naming the card and the PIN entry.
 */
public final class FragmentChangeCardPinBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final InputOtp inputOtp;

    /**
     * This constructor is private, so instances come only from bind, after each view has been
     * checked for null.
     */
    private FragmentChangeCardPinBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull InputOtp inputOtp) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.inputOtp = inputOtp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no parent layout params.
     */
    @NonNull
    public static FragmentChangeCardPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeCardPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root and not parent, and bind needs that
        // root. The parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_change_card_pin, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeCardPinBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a failure message gives that id's resource
        // name and not an earlier one.
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inputOtp;
        InputOtp inputOtp = ViewBindings.findChildViewById(rootView, id);
        if (inputOtp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentChangeCardPinBinding(rootView, title, subtitle, inputOtp);
    }
}
