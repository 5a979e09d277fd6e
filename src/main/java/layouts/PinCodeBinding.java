/*
 * Binds the inflated PIN screen layout to typed, final view fields, including a nested binding for
 * the keypad. inflate inflates the layout and hands the root to bind. bind looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The keypad is bound by PinButtons.bind partway through that sequence, so a missing key
 * fails with the key's own id.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

/**
 * Binding of activity_pin_code (PinCodeActivity); pinButtons is the included pin_keypad.
 */
public final class PinCodeBinding implements ViewBinding {
    /**
     * The same object as motionLayout; getRoot returns it.
     */
    @NonNull
    private final MotionLayout rootView;
    /**
     * Set to the root itself in the constructor, not looked up by id.
     */
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ImageView imgPin1;
    @NonNull
    public final ImageView imgPin2;
    @NonNull
    public final ImageView imgPin3;
    @NonNull
    public final ImageView imgPin4;
    @NonNull
    public final LinearLayout lytPinCode;
    /**
     * Built by PinButtons.bind from the child view with id pinButtons.
     */
    @NonNull
    public final PinButtons pinButtons;
    @NonNull
    public final TextView txtBack;
    @NonNull
    public final TextView txtName;

    /** The keypad of the included pin_keypad layout. */
    public static final class PinButtons implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        /**
         * btnN is the digit N key, taken from digits[N] in the constructor.
         */
        @NonNull
        public final TextView btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
        @NonNull
        public final ImageView btnBiometric;
        @NonNull
        public final RelativeLayout btnRemove;

        /**
         * digits must hold at least ten views, and index N becomes btnN: for example, digits[7] is
         * btn7.
         */
        private PinButtons(@NonNull LinearLayout rootView, @NonNull TextView[] digits, @NonNull ImageView btnBiometric, @NonNull RelativeLayout btnRemove) {
            this.rootView = rootView;
            this.btn0 = digits[0];
            this.btn1 = digits[1];
            this.btn2 = digits[2];
            this.btn3 = digits[3];
            this.btn4 = digits[4];
            this.btn5 = digits[5];
            this.btn6 = digits[6];
            this.btn7 = digits[7];
            this.btn8 = digits[8];
            this.btn9 = digits[9];
            this.btnBiometric = btnBiometric;
            this.btnRemove = btnRemove;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        /**
         * Finds digits 0 to 9, then btnBiometric, then btnRemove; the first absent one stops the
         * lookup, and its id names the error.
         */
        @NonNull
        public static PinButtons bind(@NonNull View rootView) {
            int[] ids = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
            TextView[] digits = new TextView[10];
            // Updated before each lookup, so after a break it holds the id of the view that was
            // missing.
            int id = 0;
            // Every break out of this block skips the return and reaches the throw below.
            missing:
            {
                for (int i = 0; i < 10; i++) {
                    id = ids[i];
                    // Searches the root's descendants and returns null when none has this id.
                    digits[i] = ViewBindings.findChildViewById(rootView, id);
                    if (digits[i] == null) {
                        break missing;
                    }
                }
                id = R.id.btnBiometric;
                ImageView btnBiometric = ViewBindings.findChildViewById(rootView, id);
                if (btnBiometric == null) {
                    break missing;
                }
                id = R.id.btnRemove;
                RelativeLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
                if (btnRemove == null) {
                    break missing;
                }
                // The root is cast to LinearLayout, so a root of another type throws
                // ClassCastException.
                return new PinButtons((LinearLayout) rootView, digits, btnBiometric, btnRemove);
            }
            // getResourceName turns the id into its package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }

    /**
     * rootView fills both the private root and the public motionLayout field.
     */
    private PinCodeBinding(@NonNull MotionLayout rootView, @NonNull ImageView imgPin1, @NonNull ImageView imgPin2, @NonNull ImageView imgPin3, @NonNull ImageView imgPin4, @NonNull LinearLayout lytPinCode, @NonNull PinButtons pinButtons, @NonNull TextView txtBack, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.motionLayout = rootView;
        this.imgPin1 = imgPin1;
        this.imgPin2 = imgPin2;
        this.imgPin3 = imgPin3;
        this.imgPin4 = imgPin4;
        this.lytPinCode = lytPinCode;
        this.pinButtons = pinButtons;
        this.txtBack = txtBack;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent supplies layout params for the root.
     */
    @NonNull
    public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params although inflation never attaches; addView does the attaching,
     * so parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static PinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks imgPin1 to imgPin4, then lytPinCode, pinButtons, txtBack and txtName; the first
     * missing one leaves its id in id and falls through to the throw.
     */
    @NonNull
    public static PinCodeBinding bind(@NonNull View rootView) {
        int id = R.id.imgPin1;
        ImageView imgPin1 = ViewBindings.findChildViewById(rootView, id);
        if (imgPin1 != null) {
            id = R.id.imgPin2;
            ImageView imgPin2 = ViewBindings.findChildViewById(rootView, id);
            if (imgPin2 != null) {
                id = R.id.imgPin3;
                ImageView imgPin3 = ViewBindings.findChildViewById(rootView, id);
                if (imgPin3 != null) {
                    id = R.id.imgPin4;
                    ImageView imgPin4 = ViewBindings.findChildViewById(rootView, id);
                    if (imgPin4 != null) {
                        id = R.id.lytPinCode;
                        LinearLayout lytPinCode = ViewBindings.findChildViewById(rootView, id);
                        if (lytPinCode != null) {
                            id = R.id.pinButtons;
                            View pinButtons = ViewBindings.findChildViewById(rootView, id);
                            if (pinButtons != null) {
                                // Throws its own exception, naming the missing key, before txtBack
                                // and txtName are checked.
                                PinButtons buttons = PinButtons.bind(pinButtons);
                                id = R.id.txtBack;
                                TextView txtBack = ViewBindings.findChildViewById(rootView, id);
                                if (txtBack != null) {
                                    id = R.id.txtName;
                                    TextView txtName = ViewBindings.findChildViewById(rootView, id);
                                    if (txtName != null) {
                                        // Casts the root to MotionLayout; any other root type
                                        // throws ClassCastException.
                                        return new PinCodeBinding((MotionLayout) rootView, imgPin1, imgPin2, imgPin3, imgPin4, lytPinCode, buttons, txtBack, txtName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
