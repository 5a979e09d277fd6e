/*
 * Shows the delivery step of a card order: the nav arguments read in onCreate fill the commission,
 * urgent and total lines, and the account row and continue button are handed to
 * CardDeliveryClickListener. Results come back through CardDeliveryResultHandler, both from the
 * launched activity and from the viewModel's cardOrder data. The handler fills selectedAccount,
 * and updateAccountInfo then copies it into accountInfo and redraws the account row. binding
 * exists only between onCreateView and onDestroyView, so every method that uses binding!! must run
 * inside that window.
 */
package az.unibank.mbanking.corporate.ui.products.cardorder

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.CardOrderRequest
import az.unibank.mbanking.corporate.data.model.DurationResponse
import az.unibank.mbanking.corporate.databinding.FragmentCardDeliveryBinding
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

import app.ui.cardorder.CardDeliveryResultHandler
import app.ui.cardorder.HiltCardDeliveryFragmentBase

import androidx.activity.result.contract.ActivityResultContracts
import app.ui.cardorder.CardDeliveryClickListener

class CardDeliveryFragment : HiltCardDeliveryFragmentBase() {

    @JvmField
    var binding: FragmentCardDeliveryBinding? = null

    val viewModel: CardOrderViewModel by viewModels<CardOrderViewModel>()
    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CardDeliveryResultHandler(this)
    )
    @JvmField
    var branchCode: String? = null
    private var timePeriod: DurationResponse? = null
    var requestBody: CardOrderRequest? = null
    private var urgentPrice: Double? = null
    private var accountInfo: AccountInfo? = null

    /** The commission account picked for the order (set by CardDeliveryResultHandler). */
    @JvmField
    var selectedAccount: AccountInfo? = null

    /**
     * Reads binding through updateAccountView, so calling it after onDestroyView throws.
     */
    fun updateAccountInfo() {
        accountInfo = selectedAccount
        updateAccountView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        branchCode = arguments?.getString("branchCode")
        timePeriod = arguments?.getSerializable("timePeriod") as? DurationResponse
        requestBody = arguments?.getSerializable("requestBody") as? CardOrderRequest
        // Bundle.getDouble returns 0.0 for a missing key, so urgentPrice is null only when the
        // arguments bundle itself is null.
        urgentPrice = arguments?.getDouble("urgentPrice")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentCardDeliveryBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        showMigrationMessage("", "")
        updateAccountView()

        binding!!.run {
            // A duration of exactly 1 picks the singular wording. A null timePeriod falls to the
            // plural string with null format arguments.
            val title: String = if (timePeriod?.duration == 1) {
                getString(
                    R.string.commission_text_single,
                    timePeriod?.duration,
                    timePeriod?.fee?.toInt()
                )
            } else {
                getString(
                    R.string.commission_text,
                    timePeriod?.duration,
                    timePeriod?.fee?.toInt()
                )
            }

            commissionText.text = title

            // Only the "FAST" issue type shows the urgent line and adds its price to the total.
            // Any other value, including null, shows the fee alone.
            if (requestBody?.typeIssue == "FAST") {
                urgentText.isVisible = true
                urgentText.text = getString(
                    R.string.urgent_text, urgentPrice?.toInt()
                )
                // The sum is truncated only after adding, so a fee of 10.5 plus an urgent price of
                // 4.7 gives 15.2, shown as 15, not 10 + 4.
                val totalCommissionPrice = (timePeriod?.fee ?: 0.0) + (urgentPrice ?: 0.0)
                totalAmountText.text =
                    getString(R.string.total_amount, totalCommissionPrice.toInt())
            } else {
                urgentText.isVisible = false
                totalAmountText.text =
                    getString(R.string.total_amount, timePeriod?.fee?.toInt())
            }

            // Input is upper-cased first and then capped at 7 characters.
            thirdInput.filters =
                arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(7))

        }

        // Tying the observer to viewLifecycleOwner stops delivery after onDestroyView, when
        // binding is null.
        viewModel.cardOrder.observe(
            viewLifecycleOwner, CardDeliveryResultHandler(this@CardDeliveryFragment)
        )

        binding!!.run {

            // The account pick and the order go through the Java listener, which builds the
            // delivery from the form and sends the order.
            lytAccount.root.setOnClickListener(CardDeliveryClickListener(this@CardDeliveryFragment, 0))

            continueButton.setOnClickListener(CardDeliveryClickListener(this@CardDeliveryFragment, 1))

            // Switching buttons only shows or hides the address fields. No state is stored here.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.addressRadioButton -> {
                        addressLayout.isVisible = true
                        // The delivery type is read from the checked button when the order is sent.
                    }

                    R.id.bankRadioButton -> {
                        addressLayout.isVisible = false
                    }
                }
            }
        }
    }

    private fun updateAccountView() {
        binding!!.lytAccount.run {
            // A branch code is hidden in both branches. The account number is shown only when an
            // account has been picked.
            if (accountInfo != null) {
                subtitleText.text = accountInfo?.getAmountString()
                titleText.text = accountInfo?.accountName
                txtNumber.isVisible = true
                txtBranchCode.isVisible = false
                txtNumber.text = accountInfo?.getModifiedAccountId()

            } else {
                txtBranchCode.isVisible = false
                txtNumber.isVisible = false
                subtitleText.text = getString(R.string.account)
                titleText.text = getString(R.string.choose_account)
            }

        }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_VALUE = 0
    }
}
