/*
 * Binds the welcome screen, whose root is a MotionLayout holding two buttons and two text views.
 * inflate builds activity_welcome detached and passes the root to bind. bind resolves the four
 * views in a fixed order and constructs the binding only when all of them are found.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import az.unibank.mbanking.corporate.R;

public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;
    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final TextView btnNotHave;
    @NonNull
    public final MaterialButton btnRegistration;
    @NonNull
    public final TextView txtName;

    private ActivityWelcomeBinding(@NonNull MotionLayout rootView, @NonNull MaterialButton btnLogin, @NonNull TextView btnNotHave, @NonNull MaterialButton btnRegistration, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnNotHave = btnNotHave;
        this.btnRegistration = btnRegistration;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent, so it is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed lookup leaves id naming the missing
        // view for the throw below. For example, if btnNotHave is absent the message ends with the
        // resource name of R.id.btnNotHave.
        int id = R.id.btnLogin;
        MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.btnNotHave;
            TextView btnNotHave = ViewBindings.findChildViewById(rootView, id);
            if (btnNotHave != null) {
                id = R.id.btnRegistration;
                MaterialButton btnRegistration = ViewBindings.findChildViewById(rootView, id);
                if (btnRegistration != null) {
                    id = R.id.txtName;
                    TextView txtName = ViewBindings.findChildViewById(rootView, id);
                    if (txtName != null) {
                        // Cast to MotionLayout; a root of another type throws ClassCastException.
                        return new ActivityWelcomeBinding((MotionLayout) rootView, btnLogin, btnNotHave, btnRegistration, txtName);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
