package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator;
import az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * {@link ViewBinding} implementation for a form screen layout.
 *
 * <p>This binding holds references to views declared in the
 * associated layout XML. It does not contain any business or presentation logic.</p>
 */
public final class FormScreenBinding implements ViewBinding {

    /**
     * Reference to the PRIMARY content field displayed by the screen.
     */
    public final FileListView documentsList;
    /**
     * Reference to the SECONDARY content field displayed by the screen.
     */
    public final FileListView attachmentsList;
    /**
     * Primary action button rendered by the screen.
     */
    public final MaterialButton submitButton;
    /**
     * Navigation button of the screen.
     */
    public final MaterialButton nextButton;
    /**
     * Navigation button of the screen.
     */
    public final MaterialButton backButton;
    /**
     * Stepper indicator of the screen.
     */
    public final StepIndicator stepIndicator;
    /**
     * Reference to the footer layout.
     */
    @org.jetbrains.annotations.NotNull
    public final MultiLayoutBinding2 footerBinding;
    /**
     * Reference to the header layout.
     */
    @org.jetbrains.annotations.NotNull
    public final CommonLayoutBinding headerBinding;
    /**
     * Field displaying entered monetary value.
     */
    @org.jetbrains.annotations.NotNull
    public final com.google.android.material.textfield.TextInputEditText amountInput;
    /**
     * Field layout displaying entered monetary value.
     */
    @org.jetbrains.annotations.NotNull
    public final TextInputLayout amountLayout;
    /**
     * Reference to the details layout.
     */
    @org.jetbrains.annotations.NotNull
    public final CommonLayoutBinding detailsBinding;
    /**
     * Field displaying note information.
     */
    @org.jetbrains.annotations.NotNull
    public final com.google.android.material.textfield.TextInputEditText noteInput;
    /**
     * Field layout displaying note information.
     */
    @org.jetbrains.annotations.NotNull
    public final TextInputLayout noteLayout;
    /**
     * Root container of the screen layout.
     */
    @org.jetbrains.annotations.NotNull
    public final ScrollView rootScroll;

    /**
     * Arguments are taken in this order, not field order. Several neighbours share a type: two
     * FileListView, two TextInputEditText, two CommonLayoutBinding and three MaterialButton. A
     * swapped pair still compiles and binds the wrong view.
     */
    public FormScreenBinding(ScrollView rootScroll, MaterialButton submitButton, FileListView documentsList,
            CommonLayoutBinding headerBinding, FileListView attachmentsList, TextInputEditText amountInput,
            TextInputLayout amountLayout, CommonLayoutBinding detailsBinding, TextInputEditText noteInput,
            TextInputLayout noteLayout, StepIndicator stepIndicator, MultiLayoutBinding2 footerBinding,
            MaterialButton nextButton, MaterialButton backButton) {
        // No argument is checked for null here. The NotNull marks on the fields are not enforced
        // by this constructor.
        this.rootScroll = rootScroll;
        this.submitButton = submitButton;
        this.documentsList = documentsList;
        this.headerBinding = headerBinding;
        this.attachmentsList = attachmentsList;
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.detailsBinding = detailsBinding;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.stepIndicator = stepIndicator;
        this.footerBinding = footerBinding;
        this.nextButton = nextButton;
        this.backButton = backButton;
    }

    /**
     * Always the ScrollView passed as the first constructor argument, with no variant switch.
     */
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootScroll;
    }
}
