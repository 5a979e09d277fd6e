/*
 * Holds the views of several layouts, among them a keypad and an account row, behind one set of
 * generic field names, with state recording which of four constructors filled them. bindKeypad and
 * bindAccount look up each required child by id in a fixed order and stop with an exception at the
 * first one missing. Otherwise they pass the found views by position to the state 2 or state 3
 * constructor. getRoot returns headerRoot as a ConstraintLayout for states 0 and 1 and rootLayout
 * as a LinearLayout for states 2 and 3. The two root getters only cast, so each works only for the
 * states that stored that type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.R;

public final class KeypadBinding implements ViewBinding {

  /**
   * 0 to 3, fixed by the constructor used; being final, it never changes afterwards.
   */
  public final int state;

    /**
     * A ViewGroup because state 1 stores a RelativeLayout here and the other states a
     * LinearLayout.
     */
    @NonNull public final ViewGroup rootLayout;

    @NonNull public final TextView titleView;

    /**
     * A View because its type varies: a ConstraintLayout in states 0 and 1, a TextView in state 2
     * and a CardView in state 3; getConstraintRoot reads it.
     */
    @NonNull public final View headerRoot;

    @NonNull public final View amountView;

    @NonNull public final View headerTitle;

    @NonNull public final View dateView;

    @NonNull public final View statusView;

    @NonNull public final View typeView;

    @NonNull public final View codeView;

    @NonNull public final View noteView;

    @NonNull public final View actionView;

    @NonNull public final ImageView headerLogo;

    /**
     * Object because it holds a RecyclerView in state 0, a CommonLayoutBinding in state 1, a
     * RelativeLayout in state 2 and a TextView in state 3.
     */
    @NonNull public final Object lockBinding;

    @NonNull public final View footerView;

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Values above 3 cannot come from the shown constructors, but they would take the default
        // branch to getLinearRoot.
        switch (state) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getConstraintRoot();
            case 2:
                return getLinearRoot();
            default:
                return getLinearRoot();
        }
    }

    /**
     * State 2: ten TextViews, an ImageView, a RelativeLayout and two LinearLayouts, which is the
     * shape bindKeypad supplies.
     */
    public KeypadBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView, @NonNull TextView headerRoot, @NonNull TextView amountView, @NonNull TextView headerTitle, @NonNull TextView dateView, @NonNull TextView statusView, @NonNull TextView typeView, @NonNull TextView codeView, @NonNull TextView noteView, @NonNull TextView actionView, @NonNull ImageView headerLogo, @NonNull RelativeLayout lockBinding, @NonNull LinearLayout footerView) {
        this.state=2;
        this.rootLayout=rootLayout;
        this.titleView=titleView;
        this.headerRoot=headerRoot;
        this.amountView=amountView;
        this.headerTitle=headerTitle;
        this.dateView=dateView;
        this.statusView=statusView;
        this.typeView=typeView;
        this.codeView=codeView;
        this.noteView=noteView;
        this.actionView=actionView;
        this.headerLogo=headerLogo;
        this.lockBinding=lockBinding;
        this.footerView=footerView;
    }

    @androidx.annotation.NonNull
    public static KeypadBinding bindKeypad(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after it, with
        // id still holding the id just tried; a run that finds every view returns from inside the
        // block.
        missingId: {
            // Lookups run btn0 to btn9, then btnBiometric, then btnRemove; if several are missing,
            // only the first in this order is reported.
            id = R.id.btn0;
            android.widget.TextView btn0 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn0 == null) {
                break missingId;
            }
            id = R.id.btn1;
            android.widget.TextView btn1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }
            id = R.id.btn2;
            android.widget.TextView btn2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }
            id = R.id.btn3;
            android.widget.TextView btn3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }
            id = R.id.btn4;
            android.widget.TextView btn4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }
            id = R.id.btn5;
            android.widget.TextView btn5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn5 == null) {
                break missingId;
            }
            id = R.id.btn6;
            android.widget.TextView btn6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn6 == null) {
                break missingId;
            }
            id = R.id.btn7;
            android.widget.TextView btn7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn7 == null) {
                break missingId;
            }
            id = R.id.btn8;
            android.widget.TextView btn8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn8 == null) {
                break missingId;
            }
            id = R.id.btn9;
            android.widget.TextView btn9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btn9 == null) {
                break missingId;
            }
            id = R.id.btnBiometric;
            android.widget.ImageView btnBiometric = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnBiometric == null) {
                break missingId;
            }
            id = R.id.btnRemove;
            android.widget.RelativeLayout btnRemove = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }
            // The root layout also serves as the last bound view.
            android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;
            // By position, btn0 lands in titleView, btn1 in headerRoot, btn9 in actionView,
            // btnBiometric in headerLogo, btnRemove in lockBinding, and the root fills both
            // rootLayout and footerView.
            return new app.ui.binding.KeypadBinding(rootLayout, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnBiometric, btnRemove, rootLayout);
        }
        // getResourceName turns the id of the missing view into its resource name for the message;
        // it throws Resources.NotFoundException if the id is not a valid resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, so a layout change
        // that drops or renames one of these ids fails here, at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static KeypadBinding bindAccount(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Lookups run from accountImgLayout to txtTitle in the order written, thirteen in all,
            // and, as in bindKeypad, only the first missing one is reported.
            id = R.id.accountImgLayout;
            androidx.cardview.widget.CardView accountImgLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountImgLayout == null) {
                break missingId;
            }
            id = R.id.cardImgLayout;
            android.widget.RelativeLayout cardImgLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardImgLayout == null) {
                break missingId;
            }
            id = R.id.cardImgView;
            android.widget.ImageView cardImgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardImgView == null) {
                break missingId;
            }
            id = R.id.icArrowRight;
            android.widget.ImageView icArrowRight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icArrowRight == null) {
                break missingId;
            }
            id = R.id.imgCardType;
            android.widget.ImageView imgCardType = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgCardType == null) {
                break missingId;
            }
            id = R.id.imgLayout;
            android.widget.LinearLayout imgLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgLayout == null) {
                break missingId;
            }
            id = R.id.imgLock;
            android.widget.ImageView imgLock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }
            id = R.id.imgView;
            android.widget.ImageView imgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }
            id = R.id.rltFrom;
            android.widget.RelativeLayout rltFrom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rltFrom == null) {
                break missingId;
            }
            id = R.id.txtAccountName;
            android.widget.TextView txtAccountName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtAccountName == null) {
                break missingId;
            }
            id = R.id.txtBranchCode;
            android.widget.TextView txtBranchCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtBranchCode == null) {
                break missingId;
            }
            id = R.id.txtNumber;
            android.widget.TextView txtNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtNumber == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            android.widget.TextView txtTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // Fills the state 3 constructor by position: accountImgLayout goes to headerRoot,
            // cardImgLayout to dateView, cardImgView to headerLogo, imgLayout to statusView,
            // rltFrom to noteView, txtAccountName to titleView and txtTitle to footerView.
            return new app.ui.binding.KeypadBinding((android.widget.LinearLayout) rootView, accountImgLayout, cardImgLayout, cardImgView, icArrowRight, imgCardType, imgLayout, imgLock, imgView, rltFrom, txtAccountName, txtBranchCode, txtNumber, txtTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * State 3: headerRoot is a CardView here, not a ConstraintLayout, so getRoot takes the
     * LinearLayout branch for this state.
     */
    public KeypadBinding(@NonNull LinearLayout rootLayout, @NonNull CardView headerRoot, @NonNull RelativeLayout dateView, @NonNull ImageView headerLogo, @NonNull ImageView amountView, @NonNull ImageView headerTitle, @NonNull LinearLayout statusView, @NonNull ImageView typeView, @NonNull ImageView codeView, @NonNull RelativeLayout noteView, @NonNull TextView titleView, @NonNull TextView actionView, @NonNull TextView lockBinding, @NonNull TextView footerView) {
        this.state=3;
        this.rootLayout=rootLayout;
        this.headerRoot=headerRoot;
        this.dateView=dateView;
        this.headerLogo=headerLogo;
        this.amountView=amountView;
        this.headerTitle=headerTitle;
        this.statusView=statusView;
        this.typeView=typeView;
        this.codeView=codeView;
        this.noteView=noteView;
        this.titleView=titleView;
        this.actionView=actionView;
        this.lockBinding=lockBinding;
        this.footerView=footerView;
    }

    @NonNull
    public final LinearLayout getLinearRoot() {
        // Both branches cast rootLayout; the cast succeeds in states 0, 2 and 3, where rootLayout
        // is a LinearLayout, and throws ClassCastException in state 1, where it holds a
        // RelativeLayout.
        switch (state) {
            case 2:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    @NonNull
    public final ConstraintLayout getConstraintRoot() {
        // Both branches cast headerRoot, which is a ConstraintLayout only in states 0 and 1; in
        // state 2 it is a TextView and in state 3 a CardView, so the cast throws
        // ClassCastException there.
        switch (state) {
            case 0:
                return (ConstraintLayout) headerRoot;
            default:
                return (ConstraintLayout) headerRoot;
        }
    }

    /**
     * State 1: headerRoot is the ConstraintLayout root, rootLayout is only a RelativeLayout inside
     * it, and headerTitle holds a SwitchCompat.
     */
    public KeypadBinding(@NonNull ConstraintLayout headerRoot, @NonNull SwitchCompat headerTitle, @NonNull ImageView headerLogo, @NonNull ImageView amountView, @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout dateView, @NonNull RelativeLayout statusView, @NonNull RelativeLayout typeView, @NonNull RelativeLayout codeView, @NonNull RelativeLayout noteView, @NonNull RelativeLayout actionView, @NonNull CommonLayoutBinding lockBinding, @NonNull TextView titleView, @NonNull TextView footerView) {
        this.state=1;
        this.headerRoot=headerRoot;
        this.headerTitle=headerTitle;
        this.headerLogo=headerLogo;
        this.amountView=amountView;
        this.rootLayout=rootLayout;
        this.dateView=dateView;
        this.statusView=statusView;
        this.typeView=typeView;
        this.codeView=codeView;
        this.noteView=noteView;
        this.actionView=actionView;
        this.lockBinding=lockBinding;
        this.titleView=titleView;
        this.footerView=footerView;
    }

    /**
     * State 0: headerRoot is the ConstraintLayout root, dateView is a RadioGroup with three
     * RadioButtons in statusView, typeView and codeView, and noteView, actionView and lockBinding
     * hold three RecyclerViews.
     */
    public KeypadBinding(@NonNull ConstraintLayout headerRoot, @NonNull ImageView headerLogo, @NonNull ImageView amountView, @NonNull ImageView headerTitle, @NonNull LinearLayout rootLayout, @NonNull RadioGroup dateView, @NonNull RadioButton statusView, @NonNull RadioButton typeView, @NonNull RadioButton codeView, @NonNull RecyclerView noteView, @NonNull RecyclerView actionView, @NonNull RecyclerView lockBinding, @NonNull TextView titleView, @NonNull Toolbar footerView) {
        this.state=0;
        this.headerRoot=headerRoot;
        this.headerLogo=headerLogo;
        this.amountView=amountView;
        this.headerTitle=headerTitle;
        this.rootLayout=rootLayout;
        this.dateView=dateView;
        this.statusView=statusView;
        this.typeView=typeView;
        this.codeView=codeView;
        this.noteView=noteView;
        this.actionView=actionView;
        this.lockBinding=lockBinding;
        this.titleView=titleView;
        this.footerView=footerView;
    }
}
