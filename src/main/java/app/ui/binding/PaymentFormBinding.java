/*
 * Holds the views of a form layout whose root is a LinearLayout: an item list, a text input, three
 * MaterialButtons, a file list, a step indicator and a nested MultiLayoutBinding2. There is no
 * inflate or bind method here, so whoever builds it must look up every child and pass the
 * references to the constructor. getRoot returns the LinearLayout given as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator;
import az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class PaymentFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView itemList;
    public final MaterialButton submitButton;
    public final TextInputEditText inputField;
    public final MaterialButton cancelButton;
    public final FileListView fileList;
    public final StepIndicator stepIndicator;
    /**
     * footerInfo holds a nested binding object, not a view.
     */
    public final MultiLayoutBinding2 footerInfo;
    public final MaterialButton nextButton;

    /**
     * The constructor stores each reference without checking it, so a null argument only shows up
     * later, when that field is used.
     */
    public PaymentFormBinding(LinearLayout root,
                               RecyclerView itemList,
                               MaterialButton submitButton,
                               TextInputEditText inputField,
                               MaterialButton cancelButton,
                               FileListView fileList,
                               StepIndicator stepIndicator,
                               MultiLayoutBinding2 footerInfo,
                               MaterialButton nextButton) {
        this.root = root;
        this.itemList = itemList;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.cancelButton = cancelButton;
        this.fileList = fileList;
        this.stepIndicator = stepIndicator;
        this.footerInfo = footerInfo;
        this.nextButton = nextButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
