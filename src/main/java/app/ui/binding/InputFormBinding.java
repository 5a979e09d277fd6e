/*
 * Holds the views of an input form layout that has three variants, each built by its own
 * constructor that fixes state at 0, 1 or 2. The same field names carry different view types in
 * each variant, so callers must know the state before casting the Object and View fields. getRoot
 * returns rootLayout for states 0 and 1 and the ConstraintLayout in rootGroup for state 2.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.button.MaterialButton;

public final class InputFormBinding implements ViewBinding {

    private final int unusedPlaceholderGuard = 0;

    public final int state;

    @NonNull public final LinearLayout rootLayout;

    @NonNull public final MaterialButton primaryButton;

    /**
     * All five are TextViews in every variant, but errorView is a MaterialButton in state 0, a
     * SwitchCompat in state 1 and an EditText in state 2, and bottomView is an EditText in state
     * 1.
     */
    @NonNull public final TextView titleView, labelView, valueView, errorView, bottomView;

    @NonNull public final ViewGroup rootGroup;

    /**
     * In state order: iconView is an ImageView, an ImageView, then an ItemBinding; rowLayout and
     * row2Layout are LinearLayouts, KeypadBindings, then RadioButtons; guideline is a Guideline, a
     * CommonLayoutBinding, then an EditText.
     */
    @NonNull public final Object iconView, rowLayout, row2Layout, guideline;

    @NonNull public final View topDivider, row3View, bottomDivider, toolbarView;

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        switch (state) {
            case 0:
            case 1:
                return rootLayout;
            default:
                // Only the state 2 constructor stores a ConstraintLayout in rootGroup; states 0
                // and 1 hold a LinearLayout and a RelativeLayout there and never reach this cast.
                return (ConstraintLayout) rootGroup;
        }
    }

    /**
     * State 0: rootGroup, rowLayout, row2Layout and row3View are all LinearLayouts, with two
     * ImageViews as dividers and a Toolbar in toolbarView.
     */
    public InputFormBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton primaryButton, @NonNull MaterialButton errorView, @NonNull Guideline guideline, @NonNull LinearLayout rootGroup, @NonNull LinearLayout rowLayout, @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView labelView, @NonNull TextView valueView, @NonNull LinearLayout row2Layout, @NonNull LinearLayout row3View, @NonNull ImageView topDivider, @NonNull ImageView bottomDivider, @NonNull TextView bottomView, @NonNull Toolbar toolbarView) {
        this.state=0;
        this.rootLayout=rootLayout;
        this.primaryButton=primaryButton;
        this.errorView=errorView;
        this.guideline=guideline;
        this.rootGroup=rootGroup;
        this.rowLayout=rowLayout;
        this.titleView=titleView;
        this.iconView=iconView;
        this.labelView=labelView;
        this.valueView=valueView;
        this.row2Layout=row2Layout;
        this.row3View=row3View;
        this.topDivider=topDivider;
        this.bottomDivider=bottomDivider;
        this.bottomView=bottomView;
        this.toolbarView=toolbarView;
    }

    /**
     * State 1: rowLayout and row2Layout are KeypadBinding instances, and bottomView, bottomDivider
     * and toolbarView are three EditTexts.
     */
    public InputFormBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton primaryButton, @NonNull TextView titleView, @NonNull RelativeLayout rootGroup, @NonNull ImageView iconView, @NonNull ImageView topDivider, @NonNull KeypadBinding rowLayout, @NonNull KeypadBinding row2Layout, @NonNull RelativeLayout row3View, @NonNull TextView labelView, @NonNull TextView valueView, @NonNull SwitchCompat errorView, @NonNull CommonLayoutBinding guideline, @NonNull EditText bottomView, @NonNull EditText bottomDivider, @NonNull EditText toolbarView) {
        this.state=1;
        this.rootLayout=rootLayout;
        this.primaryButton=primaryButton;
        this.titleView=titleView;
        this.rootGroup=rootGroup;
        this.iconView=iconView;
        this.topDivider=topDivider;
        this.rowLayout=rowLayout;
        this.row2Layout=row2Layout;
        this.row3View=row3View;
        this.labelView=labelView;
        this.valueView=valueView;
        this.errorView=errorView;
        this.guideline=guideline;
        this.bottomView=bottomView;
        this.bottomDivider=bottomDivider;
        this.toolbarView=toolbarView;
    }

    /**
     * State 2: rootGroup is the ConstraintLayout root, bottomDivider is a RadioGroup and
     * topDivider is a MaskedEditText.
     */
    public InputFormBinding(@NonNull ConstraintLayout rootGroup, @NonNull LinearLayout rootLayout, @NonNull RadioButton rowLayout, @NonNull RadioButton row2Layout, @NonNull TextView titleView, @NonNull MaterialButton primaryButton, @NonNull EditText row3View, @NonNull EditText errorView, @NonNull EditText guideline, @NonNull TextView labelView, @NonNull ItemBinding iconView, @NonNull MaskedEditText topDivider, @NonNull RadioGroup bottomDivider, @NonNull TextView valueView, @NonNull TextView bottomView, @NonNull TextView toolbarView) {
        this.state=2;
        this.rootGroup=rootGroup;
        this.rootLayout=rootLayout;
        this.rowLayout=rowLayout;
        this.row2Layout=row2Layout;
        this.titleView=titleView;
        this.primaryButton=primaryButton;
        this.row3View=row3View;
        this.errorView=errorView;
        this.guideline=guideline;
        this.labelView=labelView;
        this.iconView=iconView;
        this.topDivider=topDivider;
        this.bottomDivider=bottomDivider;
        this.valueView=valueView;
        this.bottomView=bottomView;
        this.toolbarView=toolbarView;
    }
}
