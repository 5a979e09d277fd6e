package az.unibank.mbanking.corporate.ui.products.cardorder

import android.content.Intent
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

import contract.StartActivityForResultContract

class CardDeliveryFragment : HiltCardDeliveryFragmentBase() {

    /**
     * Nullable so the view tree is not kept after onDestroyView.
     */
    private var binding: FragmentCardDeliveryBinding? = null

    private val viewModel: CardOrderViewModel by viewModels<CardOrderViewModel>()
    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * CREATED, which AndroidX requires.
     */
    private val resultLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        CardDeliveryResultHandler(this)
    )
    private var branchCode: String? = null
    private var timePeriod: DurationResponse? = null
    private var requestBody: CardOrderRequest? = null
    private var urgentPrice: Double? = null
    private var accountInfo: AccountInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        branchCode = arguments?.getString("branchCode")
        // A missing or wrongly typed value becomes null through as?, and the commission text then
        // formats null fields.
        timePeriod = arguments?.getSerializable("timePeriod") as? DurationResponse
        requestBody = arguments?.getSerializable("requestBody") as? CardOrderRequest
        // Bundle.getDouble returns 0.0 when the key is absent, so urgentPrice is null only when
        // there are no arguments at all.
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
        // The binding lives only between onCreateView and onDestroyView; the binding!! calls rely
        // on that window.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        showMigrationMessage("", "")
        updateAccountView()

        binding!!.run {
            // A duration of exactly 1 uses the singular wording; null, 0 and larger values use the
            // plural string.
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

            // Only the "FAST" issue type shows and charges the urgent price; any other value, or a
            // missing request body, shows the fee alone.
            if (requestBody?.typeIssue == "FAST") {
                urgentText.isVisible = true
                urgentText.text = getString(
                    R.string.urgent_text, urgentPrice?.toInt()
                )
                // Fee and urgent price are summed before truncation, e.g. fee 20.5 plus urgent
                // 15.5 gives 36.0 and shows 36, while truncating each first would show 35.
                val totalCommissionPrice = (timePeriod?.fee ?: 0.0) + (urgentPrice ?: 0.0)
                totalAmountText.text =
                    getString(R.string.total_amount, totalCommissionPrice.toInt())
            } else {
                urgentText.isVisible = false
                totalAmountText.text =
                    getString(R.string.total_amount, timePeriod?.fee?.toInt())
            }

            // Both filters run on each edit, so the delivery PIN is upper-cased and cut at 7
            // characters.
            deliveryPinEditText.filters =
                arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(7))

        }

        viewModel.cardOrder.observe(
            viewLifecycleOwner, CardDeliveryResultHandler(this@CardDeliveryFragment)
        )

        binding!!.run {

            lytAccount.root.setOnClickListener {
                val intent = Intent(context, OriginAccountNavigator::class.java).apply {
                    putExtra(NavKeys.NAV_KEY_FROM_CARD_DELIVERY, true)
                }
                resultLauncher.launch(intent)
            }

            continueButton.setOnClickListener {
                requestBody?.checkNotNull("Empty Request body") { requestBodyUnWrapped ->

                    requestBodyUnWrapped.deliveryAddress =
                        deliveryAddressEditText.text.toString().trim()
                    requestBodyUnWrapped.deliveryName =
                        deliveryNameEditText.text.toString().trim()
                    requestBodyUnWrapped.deliveryPin =
                        deliveryPinEditText.text.toString().trim()
                    requestBodyUnWrapped.mobilePhoneNumber = phoneInput.fetchValue().orEmpty()

                    requestBodyUnWrapped.branchCode = branchCode
                    requestBodyUnWrapped.deliveryBranchCode = branchCode
                    requestBodyUnWrapped.periodCode = timePeriod?.periodCode

                    val operationType = Operation().typeOfCardIssuance(urgentPrice)
                    requestBodyUnWrapped.accountId = accountInfo?.modifiedAccountId
                    requestBodyUnWrapped.operationType = operationType

                    requestBodyUnWrapped.checkNotNull(::findNavController) { navigator ->
                        viewModel.testCardIssuance(
                            CardOrderFormRequest(
                                cardOrderRequest = requestBodyUnWrapped,
                                navigator = navigator
                            )
                        )
                    }
                }
            }

            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.addressRadioButton -> {
                        addressLayout.isVisible = true
                        // Address delivery clears both branch codes on the request, and choosing
                        // bank delivery restores them from the argument.
                        requestBody?.deliveryBranchCode = null
                        requestBody?.branchCode = null
                    }

                    R.id.bankRadioButton -> {
                        addressLayout.isVisible = false
                        requestBody?.deliveryBranchCode = branchCode
                        requestBody?.branchCode = branchCode
                    }
                }
            }
        }
    }

    private fun updateAccountView() {
        binding!!.lytAccount.run {
            // With no account chosen yet, the row shows the generic prompt and hides the number.
            if (accountInfo != null) {
                subtitleText.text = accountInfo?.amountString
                titleText.text = accountInfo?.accountName
                txtNumber.isVisible = true
                txtBranchCode.isVisible = false
                txtNumber.text = accountInfo?.modifiedAccountId

            } else {
                txtBranchCode.isVisible = false
                txtNumber.isVisible = false
                subtitleText.text = getString(R.string.account)
                titleText.text = getString(R.string.choose_account)
            }

        }
    }

}
