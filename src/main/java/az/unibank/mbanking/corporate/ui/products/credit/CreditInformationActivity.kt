/*
 * Shows one credit passed in the intent as key-value rows: name, agreement number, total debt with
 * currency, period in months and interest rate. onCreate binds every required view by hand and
 * fills the rows from the CreditItem extra. It then wires the back and name-edit icons to
 * CreditInformationClickListener and observes ProductViewModel.message. That stream drives a
 * progress indicator and, on success, a changed flag that decides on back press whether the caller
 * receives RESULT_OK.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels

import app.base.BaseActivity
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.MultiLayoutBinding2
import az.unibank.mbanking.corporate.ui.products.setToolbar
import app.ui.credit.CreditInformationClickListener
import app.dialog2.AppUtils
import androidx.viewbinding.ViewBindings

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CreditItem
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

class CreditInformationActivity : BaseActivity() {
    private lateinit var binding: CreditInformationBinding
    val viewModel: ProductViewModel by viewModels()
    lateinit var credit: CreditItem
    /**
     * Becomes true after the first status-1 message and is never reset, so one successful save is
     * enough for RESULT_OK.
     */
    private var resultChanged = false

    override fun onBackPressed() {
        // Without a successful save, the caller gets the default canceled result.
        if (resultChanged) setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_credit_information, null, false)

        // id of the view being looked up, reported if it is missing
        var missingId = R.id.creditInterestRow
        val interestRowView: View? = ViewBindings.findChildViewById<View>(inflatedView, R.id.creditInterestRow)
        if (interestRowView != null) {
            // Each key-value row is bound as soon as its view is found; the binding object itself
            // is built only after every lookup has succeeded.
            val interestRowLayout = MultiLayoutBinding2.bindKeyValue(interestRowView)
            missingId = R.id.creditNameEdit
            val creditNameEdit = ViewBindings.findChildViewById<View>(inflatedView, R.id.creditNameEdit) as ImageView?
            if (creditNameEdit != null) {
                // Example: if nameRow is missing, missingId was set to R.id.nameRow just before
                // its lookup, so the error names nameRow.
                missingId = R.id.nameRow
                val nameRowView: View? = ViewBindings.findChildViewById<View>(inflatedView, R.id.nameRow)
                if (nameRowView != null) {
                    val nameRowLayout = MultiLayoutBinding2.bindKeyValue(nameRowView)
                    missingId = R.id.noRow
                    val noRowView: View? = ViewBindings.findChildViewById<View>(inflatedView, R.id.noRow)
                    if (noRowView != null) {
                        val noRowLayout = MultiLayoutBinding2.bindKeyValue(noRowView)
                        missingId = R.id.periodRow
                        val periodRowView: View? = ViewBindings.findChildViewById<View>(inflatedView, R.id.periodRow)
                        if (periodRowView != null) {
                            val periodRowLayout = MultiLayoutBinding2.bindKeyValue(periodRowView)
                            missingId = R.id.title
                            val titleTextView = ViewBindings.findChildViewById<View>(inflatedView, R.id.title) as TextView?
                            if (titleTextView != null) {
                                missingId = R.id.toolbar
                                val toolbarLayout: View? = ViewBindings.findChildViewById<View>(inflatedView, R.id.toolbar)
                                if (toolbarLayout != null) {
                                    val toolbarLayoutBinding = CommonLayoutBinding.bindToolbar(toolbarLayout)
                                    missingId = R.id.totalDebtRow
                                    val totalDebtRowView: View? = ViewBindings.findChildViewById<View>(inflatedView, R.id.totalDebtRow)
                                    if (totalDebtRowView != null) {
                                        val totalDebtRowLayout = MultiLayoutBinding2.bindKeyValue(totalDebtRowView)
                                        // Takes the root plus the eight views found above. binding
                                        // is lateinit and is assigned only on this success path,
                                        // so it can be read only from here on.
                                        binding = CreditInformationBinding(
                                            inflatedView as LinearLayout,
                                            interestRowLayout,
                                            creditNameEdit,
                                            nameRowLayout,
                                            noRowLayout,
                                            periodRowLayout,
                                            titleTextView,
                                            toolbarLayoutBinding,
                                            totalDebtRowLayout
                                        )
                                        setContentView(binding.root)
                                        // The caller must supply a Serializable CreditItem under
                                        // credit; a missing or differently typed extra makes this
                                        // cast throw.
                                        credit = intent.getSerializableExtra("credit") as CreditItem
                                        binding.nameRow.txtKey.text = getString(R.string.credit_name)
                                        binding.nameRow.txtValue.text = credit.getCreditName(this)
                                        binding.noRow.txtKey.text = getString(R.string.credit_agreement_number)
                                        binding.noRow.txtValue.text = credit.agreementNumber
                                        binding.totalDebtRow.txtKey.text = getString(R.string.payment_key_amount)
                                        val textValue = binding.totalDebtRow.txtValue
                                        val stringBuilder = StringBuilder()
                                        // Example: for currencyCode USD, the row reads the
                                        // formatAmount output for totalDDept, then one space, then
                                        // USD.
                                        stringBuilder.append(AppUtils.formatAmount(credit.totalDDept))
                                        stringBuilder.append(' ')

                                        var textValue2 = credit.currencyCode

                                        stringBuilder.append(textValue2)
                                        textValue.text = stringBuilder.toString()
                                        binding.periodRow.txtKey.text = getString(R.string.period)
                                        // The period value is followed by a space and the
                                        // localized month word, and the interest rate below by a
                                        // space and a percent sign.
                                        binding.periodRow.txtValue.text = "${
                                            credit.creditDetails?.period
                                        } ${getString(R.string.month)}"
                                        binding.creditInterestRow.txtKey.text = getString(R.string.interest_rate)
                                        binding.creditInterestRow.txtValue.text = "${
                                            credit.creditDetails?.mainInterestRate
                                        } %"
                                        val back = findViewById<ImageView>(R.id.imgBack)

                                        // The back icon and the name-edit icon share one listener
                                        // class, told apart by 0 here and 1 for the edit icon.
                                        back?.setOnClickListener(CreditInformationClickListener(this, 0))
                                        binding.toolbar.txtValue.text = ""
                                        setToolbar(binding.toolbar.toolbar)
                                        // A saved name marks the result changed and is shown;
                                        // an error is shown as such.
                                        viewModel.message.observe(this) {
                                            when (it.status) {
                                                1 -> {
                                                    hideProgress()
                                                    resultChanged = true
                                                    // The name is read again from credit rather than
                                                    // from the message, so the row shows whatever name
                                                    // credit holds at that moment.
                                                    binding.nameRow.txtValue.text = credit.getCreditName(this)
                                                }
                                                2 -> {
                                                    hideProgress()
                                                    showErrorResponse(it.error)
                                                }
                                                else -> showProgress()
                                            }
                                        }
                                        binding.creditNameEdit.setOnClickListener(CreditInformationClickListener(this, 1))

                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when some lookup came back null; missingId still holds that view's id,
        // which getResourceName turns into a readable name for the message.
        throw NullPointerException("Missing required view with ID: ${
            inflatedView.resources.getResourceName(missingId)
        }")
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
