package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * {@link ViewBinding} implementation for a scrollable form layout.
 *
 * <p>This binding holds references to views declared in the
 * associated layout XML. It does not contain any business or presentation logic.</p>
 */
public final class ScrollFormBinding implements ViewBinding {

    /**
     * Scrollable container that hosts all form sections (header/body/footer).
     */
    public final ScrollView rootScroll;

    /**
     * Button used to confirm the form.
     */
    public final MaterialButton confirmButton;

    /**
     * Binding of the header section.
     */
    @org.jetbrains.annotations.NotNull
    public final CardBinding headerBinding;

    /**
     * Binding of the body section.
     */
    @org.jetbrains.annotations.NotNull
    public final TabsLayoutBinding bodyBinding;

    /**
     * Binding of the footer section.
     */
    @org.jetbrains.annotations.NotNull
    public final CommonLayoutBinding footerBinding;

    /**
     * Reference to the action layout.
     */
    @org.jetbrains.annotations.NotNull
    public final MultiLayoutBinding2 actionBinding;

    /**
     * Reference to the details layout.
     */
    @org.jetbrains.annotations.NotNull
    public final DetailsBinding detailsBinding;

    /**
     * Arguments follow this order, not field order: the button comes fifth, between the footer and
     * details bindings. No argument is null-checked.
     */
    public ScrollFormBinding(ScrollView rootScroll, CardBinding headerBinding, TabsLayoutBinding bodyBinding,
            CommonLayoutBinding footerBinding, MaterialButton confirmButton, DetailsBinding detailsBinding,
            MultiLayoutBinding2 actionBinding) {
        this.rootScroll = rootScroll;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
        this.confirmButton = confirmButton;
        this.detailsBinding = detailsBinding;
        this.actionBinding = actionBinding;
    }

    /**
     * Always the ScrollView given as the first argument.
     */
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootScroll;
    }
}
