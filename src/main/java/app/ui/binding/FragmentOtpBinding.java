/*
 * Collects the views of the one-time code screen, including a nested toolbar binding, into one
 * holder. inflate creates the layout and hands it to bind, which looks up the children in a fixed
 * order and fails on the first one missing. The code box can be reached as both inputOtp and
 * fromDateBox.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.custom.InputOtp;
import databinding.ToolbarBinding;

/**
 * Binding of fragment_otp (OtpFragment); fromDateBox is the name OtpClearHandler uses for the
 * code box.
 */
public final class FragmentOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final InputOtp inputOtp;
    @NonNull
    public final InputOtp fromDateBox;
    @NonNull
    public final TextView resend;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView timer;
    @NonNull
    public final ToolbarBinding toolbar;

    private FragmentOtpBinding(@NonNull ConstraintLayout rootView, @NonNull InputOtp inputOtp, @NonNull TextView resend, @NonNull TextView subtitle, @NonNull TextView timer, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.inputOtp = inputOtp;
        // Both fields hold one view object; neither is a copy.
        this.fromDateBox = inputOtp;
        this.resend = resend;
        this.subtitle = subtitle;
        this.timer = timer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtpBinding bind(@NonNull View rootView) {
        // id moves to the next ID before each lookup, so when a nested check fails, the throw at
        // the end reports the ID being looked up. For example, if resend and subtitle were found
        // but timer was not, it reports R.id.timer.
        int id = R.id.inputOtp;
        InputOtp inputOtp = ViewBindings.findChildViewById(rootView, id);
        if (inputOtp != null) {
            id = R.id.resend;
            TextView resend = ViewBindings.findChildViewById(rootView, id);
            if (resend != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.timer;
                    TextView timer = ViewBindings.findChildViewById(rootView, id);
                    if (timer != null) {
                        id = R.id.toolbar;
                        // The toolbar is an included layout, so it is found as a plain View and
                        // handed to ToolbarBinding.bind for its own binding.
                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new FragmentOtpBinding((ConstraintLayout) rootView, inputOtp, resend, subtitle, timer, ToolbarBinding.bind(toolbar));
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The root cast above is unchecked and throws
        // ClassCastException for a root that is not a ConstraintLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
