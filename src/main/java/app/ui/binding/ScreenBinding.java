/*
 * Plain holder for the views of a form screen. It has a LinearLayout root plus text inputs,
 * labels, rows, two KeypadBinding objects, a switch and a submit button. The constructor only
 * stores what it is given and does no lookups or checks, so the caller must find every view first.
 * getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final EditText inputPrimary;
    public final TextView labelPrimary;
    public final RelativeLayout rowPrimary;
    public final TextView labelSecondary;
    public final RelativeLayout rowSecondary;
    public final TextView valueSecondary;
    public final TextView valueTertiary;
    public final RelativeLayout rowTertiary;
    public final EditText inputSecondary;
    /**
     * Kept as KeypadBinding objects rather than plain views, so whatever they hold is reached
     * through them.
     */
    public final KeypadBinding optionA;
    public final KeypadBinding optionB;
    public final TextView statusLabel;
    public final MaterialButton submitButton;
    public final SwitchCompat toggleSwitch;
    public final EditText inputThird;
    public final EditText inputFourth;
    public final EditText inputFifth;
    public final TextView footerLabel;

    /**
     * Arguments must follow the field order exactly. Several neighbours share a type, such as the
     * five EditText inputs and the many TextView labels, so swapping two of them still compiles
     * but binds the wrong view. No argument is checked for null, so a null is stored as given.
     */
    public ScreenBinding(LinearLayout rootView, EditText inputPrimary, TextView labelPrimary,
                         RelativeLayout rowPrimary, TextView labelSecondary,
                         RelativeLayout rowSecondary, TextView valueSecondary,
                         TextView valueTertiary, RelativeLayout rowTertiary,
                         EditText inputSecondary, KeypadBinding optionA, KeypadBinding optionB,
                         TextView statusLabel, MaterialButton submitButton,
                         SwitchCompat toggleSwitch, EditText inputThird, EditText inputFourth,
                         EditText inputFifth, TextView footerLabel) {
        this.rootView = rootView;
        this.inputPrimary = inputPrimary;
        this.labelPrimary = labelPrimary;
        this.rowPrimary = rowPrimary;
        this.labelSecondary = labelSecondary;
        this.rowSecondary = rowSecondary;
        this.valueSecondary = valueSecondary;
        this.valueTertiary = valueTertiary;
        this.rowTertiary = rowTertiary;
        this.inputSecondary = inputSecondary;
        this.optionA = optionA;
        this.optionB = optionB;
        this.statusLabel = statusLabel;
        this.submitButton = submitButton;
        this.toggleSwitch = toggleSwitch;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
        this.inputFifth = inputFifth;
        this.footerLabel = footerLabel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
