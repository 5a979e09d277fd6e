/*
 * Builds and runs a card-ordering screen. onCreateView inflates the layout and binds its child
 * views by hand, throwing if a required view is absent. The result is stored in a nullable binding
 * that exists only between view creation and destruction. onViewCreated reads a company type claim
 * from the user's access token, observes three view model streams, attaches click listeners,
 * requests urgent order details and renders the current selections. Selection state lives in
 * public fields that the update methods turn into text. Every update method dereferences binding
 * with !!, so each must run only while the view exists.
 */
package az.unibank.mbanking.corporate.ui.products.cardorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.CashoutLimitResponse
import az.unibank.mbanking.corporate.data.model.DurationResponse
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

import br.com.sapereaude.maskedEditText.MaskedEditText

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import app.ui.cardorder.CardOrderClickListener
import app.ui.cardorder.CardOrderResultHandler
import app.ui.cardorder.CardOrderSheetRunnable
import app.ui.cardorder.HiltCardOrderFragmentBase

import session.PaymentPathProvider

import com.auth0.android.jwt.JWT

import app.ui.binding.CardOrderContentBinding
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.ItemBinding
import app.ui.binding.MultiLayoutBinding2

class CardOrderFragment : HiltCardOrderFragmentBase() {
    /**
     * Scoped to this fragment through viewModels(), so the same instance survives view recreation
     * while the fragment lives.
     */
    val viewModel: CardOrderViewModel by viewModels()
    @JvmField
    var binding: MultiLayoutBinding2? = null
    /**
     * Null means no account is chosen, and updateAccountInfo then shows the choose-account prompt
     * instead of account details.
     */
    @JvmField
    var selectedAccount: AccountInfo? = null
    @JvmField
    var selectedCashoutLimit: CashoutLimitResponse? = null
    @JvmField
    var selectedDuration: DurationResponse? = null
    @JvmField
    var selectedFee: Double? = null
    /**
     * Set in onViewCreated from the token's COMPANY_TYPE claim; it stays null when there is no
     * token or the claim is not a string.
     */
    @JvmField
    var companyType: String? = null

    /**
     * Registered as a field initializer, so registration happens before the fragment is started,
     * as the Activity Result API requires; the result goes to CardOrderResultHandler with selector
     * 0.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CardOrderResultHandler(this, 0)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_card_order, container, false)
        // Starts as the bottom sheet ID, so if that lookup fails the exception names it; it is
        // reassigned only when the sheet exists but lytContent does not.
        var missingId = R.id.bottomSheetContainer
        val bottomSheetContainer =
            ViewBindings.findChildViewById<View>(view, R.id.bottomSheetContainer)
        if (bottomSheetContainer != null) {
            // Children of the bottom sheet are looked up in order; the first missing one is reported
            var missingChildId = R.id.bottomNestedScroll
            // The labelled run block returns null at the first failed lookup. missingChildId is
            // updated just before each lookup, so at that point it holds the ID of the view that
            // was not found.
            val content = run bind@{
                val bottomNestedScroll = ViewBindings.findChildViewById<NestedScrollView>(
                    bottomSheetContainer, R.id.bottomNestedScroll
                ) ?: return@bind null
                missingChildId = R.id.cashoutLimit
                val cashoutLimit = ViewBindings.findChildViewById<View>(
                    bottomSheetContainer, R.id.cashoutLimit
                ) ?: return@bind null
                // The same bindSelector helper binds both the cashout limit row and the time
                // period row, which is why both expose secondView, thirdView and extraRef.
                val cashoutLimitBinding = CardOrderContentBinding.bindSelector(cashoutLimit)
                missingChildId = R.id.continueButton
                val continueButton = ViewBindings.findChildViewById<MaterialButton>(
                    bottomSheetContainer, R.id.continueButton
                ) ?: return@bind null
                missingChildId = R.id.importantInfo
                val importantInfo = ViewBindings.findChildViewById<View>(
                    bottomSheetContainer, R.id.importantInfo
                ) ?: return@bind null
                val importantInfoBinding = CardOrderContentBinding.bindInfo(importantInfo)
                missingChildId = R.id.lytAccount
                val lytAccount = ViewBindings.findChildViewById<View>(
                    bottomSheetContainer, R.id.lytAccount
                ) ?: return@bind null
                val lytAccountBinding = CardOrderContentBinding.bindAccount(lytAccount)
                missingChildId = R.id.phoneInput
                val phoneInput = ViewBindings.findChildViewById<MaskedEditText>(
                    bottomSheetContainer, R.id.phoneInput
                ) ?: return@bind null
                missingChildId = R.id.secretWordEditText
                val secretWordEditText = ViewBindings.findChildViewById<EditText>(
                    bottomSheetContainer, R.id.secretWordEditText
                ) ?: return@bind null
                missingChildId = R.id.textView
                val textView = ViewBindings.findChildViewById<TextView>(
                    bottomSheetContainer, R.id.textView
                ) ?: return@bind null
                missingChildId = R.id.timePeriod
                val timePeriod = ViewBindings.findChildViewById<View>(
                    bottomSheetContainer, R.id.timePeriod
                ) ?: return@bind null
                val timePeriodBinding = CardOrderContentBinding.bindSelector(timePeriod)
                missingChildId = R.id.urgentOrderSwitch
                val urgentOrderSwitch = ViewBindings.findChildViewById<SwitchCompat>(
                    bottomSheetContainer, R.id.urgentOrderSwitch
                ) ?: return@bind null
                missingChildId = R.id.urgentOrderTextView
                val urgentOrderTextView = ViewBindings.findChildViewById<TextView>(
                    bottomSheetContainer, R.id.urgentOrderTextView
                ) ?: return@bind null
                // The unchecked cast assumes the sheet container is a LinearLayout; any other type
                // throws ClassCastException instead of the missing-view NullPointerException.
                CardOrderContentBinding(
                    bottomSheetContainer as LinearLayout,
                    bottomNestedScroll,
                    cashoutLimitBinding,
                    continueButton,
                    importantInfoBinding,
                    lytAccountBinding,
                    phoneInput,
                    secretWordEditText,
                    textView,
                    timePeriodBinding,
                    urgentOrderSwitch,
                    urgentOrderTextView
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " +
                        bottomSheetContainer.resources.getResourceName(missingChildId)
            )
            // lytContent is searched from the root view, not from inside the bottom sheet.
            val lytContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lytContent)
            if (lytContent != null) {
                // The root is cast to CoordinatorLayout and returned only after every lookup has
                // succeeded, so binding is never left partly built.
                val root = view as CoordinatorLayout
                binding = MultiLayoutBinding2(root, content, lytContent, 3)
                return root
            }
            missingId = R.id.lytContent
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Clearing binding releases the view tree; any later call to an update method or picker would
     * throw on binding!!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The order matters: observers and listeners are attached first, then the urgent order request
     * is sent, and the rows are drawn last, with placeholder text while selections are null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showMigrationMessage(
            getString(R.string.get_card),
            ""
        )
        //Token Payload
        PaymentPathProvider.getUserToken()?.accessToken?.let { token ->
            companyType = JWT(token).getClaim("COMPANY_TYPE").asString()
        }
        //End token payload

        viewModel.cashoutLimits.observe(viewLifecycleOwner, CardOrderResultHandler(this, 1))
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are not
        // duplicated when it is recreated. Each CardOrderResultHandler receives its own integer
        // selector.
        viewModel.durations.observe(viewLifecycleOwner, CardOrderResultHandler(this, 2))

        viewModel.urgentOrderDetail.observe(
            viewLifecycleOwner,
            CardOrderResultHandler(this, 3)
        )

        binding!!.apply {
            // Listener selector 0 is used for the continue button; selectors 1 to 3 below go to
            // the account row and the two selector rows.
            content.continueButton.apply {
                setOnClickListener(CardOrderClickListener(this@CardOrderFragment, 0))
            }

            // Each row's label is set here because the included layouts are shared and do not
            // carry screen-specific text.
            content.importantInfo.secondView.text =
                getString(R.string.card_order_important_info)
            content.cashoutLimit.thirdView.text =
                getString(R.string.cashout_limit)
            content.timePeriod.thirdView.text =
                getString(R.string.time_period)
        }


        binding!!.content.lytAccount.secondaryRoot.setOnClickListener(
            CardOrderClickListener(
                this@CardOrderFragment, 1
            )
        )

        binding!!.content.cashoutLimit.extraRef.setOnClickListener(
            CardOrderClickListener(
                this@CardOrderFragment, 2
            )
        )


        binding!!.content.timePeriod.extraRef.setOnClickListener(
            CardOrderClickListener(
                this@CardOrderFragment, 3
            )
        )


        // The request is sent before the update calls; until data arrives, the update calls show
        // the default prompts because all selections start null.
        viewModel.urgentOrderDetails()
        updateAccountInfo()
        updateCashoutLimitText()
        updateDurationText()

        // Posting the runnable to the root view delays it until after the current layout pass,
        // when the view has been measured.
        binding!!.rootView.post(CardOrderSheetRunnable(this@CardOrderFragment, 1))


    }

    /**
     * In both branches amountText stays hidden. The footer, which holds the modified account ID,
     * is shown only once an account is selected.
     */
    fun updateAccountInfo() {
        binding!!.content.lytAccount.apply {
            if (selectedAccount == null) {
                amountText.visibility = View.GONE
                footerText.visibility = View.GONE
                subtitleText.text = getString(R.string.account)
                titleText.text = getString(R.string.choose_account)
            } else {
                subtitleText.text = selectedAccount?.getAmountString()
                titleText.text = selectedAccount?.accountName
                val footerText1 = selectedAccount?.getModifiedAccountId()
                footerText.visibility = View.VISIBLE
                amountText.visibility = View.GONE
                footerText.text = footerText1

            }
        }
    }


    /**
     * With a selected limit, the cashout_limit_format string is filled with its limit value; with
     * none selected, the generic choose prompt is shown.
     */
    fun updateCashoutLimitText() {
        binding!!.content.cashoutLimit.secondView.text =
            if (selectedCashoutLimit != null)
                getString(
                    R.string.cashout_limit_format,
                    selectedCashoutLimit?.limit
                )
            else
                getString(R.string.choose)
    }

    /**
     * The wording depends on the selected duration. Example: duration 1 with fee 5 uses
     * time_period_format_single, while duration 3 with fee 5 uses time_period_format; both are
     * filled with duration then fee. A selection whose duration is null falls into the second
     * branch.
     */
    fun updateDurationText() {
        binding!!.content.timePeriod.secondView.text =
            if (selectedDuration != null)
                if (selectedDuration?.duration == 1) {
                    getString(
                        R.string.time_period_format_single,
                        selectedDuration?.duration,
                        selectedDuration?.fee
                    )
                } else {
                    getString(
                        R.string.time_period_format,
                        selectedDuration?.duration,
                        selectedDuration?.fee
                    )
                }
            else
                getString(R.string.choose)
    }

    /**
     * One row is inflated per string, and a tap reports that row's position in list. An empty list
     * shows a sheet with no rows. If dialogContainer is not found, rows are inflated but never
     * added.
     */
    fun showSelectorDialog(list: ArrayList<String>, listener: (Int) -> Unit) {
        val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
        dialog.setContentView(R.layout.bottom_sheet_dialog)

        val container = dialog.findViewById<LinearLayout>(R.id.dialogContainer)

        list.forEachIndexed { index, item ->
            val row = layoutInflater.inflate(R.layout.dialog_selector_item, container, false)
            val title = row.findViewById<View>(R.id.txtTitle) as TextView
            // The !! throws if the row layout lacks itemView, while a missing txtTitle fails on
            // the cast just above.
            val mainLayout = row.findViewById<LinearLayout>(R.id.itemView)!!

            title.text = item
            mainLayout.setOnClickListener {
                // The dialog is dismissed before the listener runs, so listener code that opens
                // another dialog does not stack on this one.
                dialog.dismiss()
                listener(index)
            }


            container?.addView(row)
        }

        dialog.show()
    }

    /**
     * The tapped position indexes the currently loaded limits list: an index out of range throws,
     * and if no data is loaded the selection becomes null and the text goes back to the choose
     * prompt.
     */
    @JvmField
    val cashoutLimitPicker = { pos: Int ->
        selectedCashoutLimit = viewModel.cashoutLimits.value?.data?.get(pos)
        updateCashoutLimitText()
    }

    /**
     * Works the same way as cashoutLimitPicker, but reads the durations list and refreshes the
     * time period text.
     */
    @JvmField
    val durationPicker = { pos: Int ->
        selectedDuration = viewModel.durations.value?.data?.get(pos)
        updateDurationText()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
