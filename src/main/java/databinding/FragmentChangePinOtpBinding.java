/*
 * Gives typed access to the views of the change-PIN code screen. inflate builds the layout and
 * hands its root to bind. bind resolves the four child views in field order and throws
 * NullPointerException naming the first absent id, so no instance is built with a missing view.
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
 * Binding of fragment_change_pin_otp: the subtitle, the code entry, the resend timer and the resend button.
 */
public final class FragmentChangePinOtpBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final InputOtp inputOtp;
    @NonNull
    public final TextView timer;
    @NonNull
    public final TextView resend;

    /**
     * This constructor is private, so instances come only from bind, after every view has been
     * checked.
     */
    private FragmentChangePinOtpBinding(@NonNull View rootView, @NonNull TextView subtitle, @NonNull InputOtp inputOtp, @NonNull TextView timer, @NonNull TextView resend) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.inputOtp = inputOtp;
        this.timer = timer;
        this.resend = resend;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root stays detached and gets no parent layout
     * params.
     */
    @NonNull
    public static FragmentChangePinOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePinOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root instead of parent, so bind searches
        // this screen's own views. The parent only shapes layout params.
        View root = inflater.inflate(R.layout.fragment_change_pin_otp, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePinOtpBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.subtitle;
        // findChildViewById searches only the root's descendants, so an id carried by the root
        // itself is not matched.
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inputOtp;
        InputOtp inputOtp = ViewBindings.findChildViewById(rootView, id);
        if (inputOtp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.timer;
        TextView timer = ViewBindings.findChildViewById(rootView, id);
        if (timer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Lookups stop at the first failure. For example, a layout without resend fails after
        // subtitle, inputOtp and timer were found, and the message gives resend's resource name.
        id = R.id.resend;
        TextView resend = ViewBindings.findChildViewById(rootView, id);
        if (resend == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentChangePinOtpBinding(rootView, subtitle, inputOtp, timer, resend);
    }
}
