/*
 * Binds activity_credit_order. inflate builds the layout with no parent and passes its
 * ConstraintLayout root to the private constructor. The constructor's initializers find the phone
 * field, the amount field, the continue button and the toolbar by id, and throw
 * IllegalArgumentException on the first one missing. firstView and inputView are getters over
 * phoneField and amountField, not separate lookups; secondView is the continue button.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.CommonLayoutBinding
import az.unibank.mbanking.corporate.R
import br.com.sapereaude.maskedEditText.MaskedEditText
import com.google.android.material.button.MaterialButton

/**
 * activity_credit_order: the toolbar (extraRef), the phone field (phoneField, also firstView),
 * the amount field (amountField, also inputView) and the order button (secondView).
 */
class CreditOrderBinding private constructor(@JvmField val constraintLayout: ConstraintLayout) : ViewBinding {
    @JvmField val phoneField: MaskedEditText = ViewCompat.requireViewById(constraintLayout, R.id.phoneInput)
    @JvmField val amountField: AppCompatEditText = ViewCompat.requireViewById(constraintLayout, R.id.amountInput)
    @JvmField val secondView: MaterialButton = ViewCompat.requireViewById(constraintLayout, R.id.continueButton)
    /**
     * The toolbar is wrapped by CommonLayoutBinding.bindToolbar rather than exposed directly.
     */
    @JvmField val extraRef: CommonLayoutBinding = CommonLayoutBinding.bindToolbar(ViewCompat.requireViewById(constraintLayout, R.id.toolbar))

    val firstView get() = phoneField
    val inputView get() = amountField

    override fun getRoot(): View = constraintLayout

    companion object {
        /**
         * The root is not attached to anything here, so the caller places it; the layout root must
         * be a ConstraintLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            CreditOrderBinding(inflater.inflate(R.layout.activity_credit_order, null, false) as ConstraintLayout)
    }
}
