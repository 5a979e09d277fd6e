/*
 * Lists a card order's details for review and starts its signing. onCreate reads a
 * CardOrderResponse from the "viewItems" argument, and onViewCreated turns seven of its fields
 * into label and value rows inside firstView. A tap on secondView asks for confirmation and then
 * calls viewModel.asan with the order id. The asan observer reports errors and, once data arrives,
 * navigates to CardOrderAsanApproveFragment with the key, order id and verification code. The
 * layout comes from inflateConfirmationBinding, and the binding is dropped in onDestroyView.
 */
package az.unibank.mbanking.corporate.ui.products.cardorder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CardOrderResponse
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel
import app.ui.cardorder.HiltCardConfirmationFragmentBase
import app.ui.binding.MultiLayoutBinding2
import app.util.hideKeyboard

class CardOrderConfirmationFragment : HiltCardConfirmationFragmentBase() {
    private var binding: MultiLayoutBinding2? = null
    /**
     * Stays null when there are no arguments or the value isn't a CardOrderResponse; every row
     * then shows the text "null", because toString on a null receiver returns "null".
     */
    var cardOrderResponse: CardOrderResponse?= null
    val viewModel: CardOrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        arg?.let{
            // The safe cast turns a wrong type into null instead of throwing ClassCastException.
            cardOrderResponse = arg.getSerializable("viewItems") as? CardOrderResponse
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The file-level helper builds the binding around the layout's LinearLayout root, which is
        // the view returned here.
        binding = inflateConfirmationBinding(inflater, container)
        return binding!!.asLinearLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showMigrationMessage("", "")

        // mutableMapOf keeps insertion order, so rows appear in the order they are put. Labels are
        // the keys, so two labels resolving to the same text would collapse into one row showing
        // the later value.
        val fields = mutableMapOf<String, String>().apply {
                    put(
                        getString(R.string.account),
                        cardOrderResponse?.accountId.toString()
                    )
                    put(
                        getString(R.string.currency),
                        cardOrderResponse?.currency.toString()
                    )
                    put(
                        getString(R.string.comission),
                        cardOrderResponse?.commission.toString()
                    )
                    put(
                        getString(R.string.document_date),
                        cardOrderResponse?.createdDate.toString()
                    )
                    // The row labelled with the cash-out limit string shows riskLevel.
                    put(
                        getString(R.string.cashout_limit),
                        cardOrderResponse?.riskLevel.toString()
                    )
                    put(
                        getString(R.string.secret_word),
                        cardOrderResponse?.secretWord.toString()
                    )
                    put(
                        getString(R.string.name_surname_on_card),
                        cardOrderResponse?.embossName.toString()
                    )
                }

                fields.forEach { entry ->
                    val label = entry.key
                    val value = entry.value
                    // Inflating against firstView gives the row its layout params, but
                    // attachToRoot is false, so the row is added explicitly below.
                    val view =
                        layoutInflater.inflate(R.layout.item_confirmation, binding!!.firstView as ViewGroup, false)

                    val tvContent = view.findViewById<View>(R.id.txtContent) as TextView
                    val tvLabel = view.findViewById<View>(R.id.txtLabel) as TextView

                    tvLabel.text = label
                    tvContent.text = value

                    (binding!!.firstView as ViewGroup).addView(view)
                }

                // A signing answer opens the approve screen with the ASAN key, the order id from
                // the argument-based field, and the verification code; loading and errors don't.
                viewModel.asan.observe(viewLifecycleOwner) { response ->
                    if (response.status == 2) handleErrorResponse(response.error)
                    // The status 2 check runs before the data check, so an error response that
                    // also carries data still navigates; a response without data stops here.
                    val asan = response.data ?: return@observe
                    findNavController().navigate(
                        R.id.cardOrderAsanApproveFragment,
                        bundleOf(
                            "key" to asan.key,
                            "orderId" to cardOrderResponse?.id.toString(),
                            "verificationCode" to asan.verificationCode,
                            "type" to "card_order",
                        )
                    )
                }



                (binding!!.secondView as View).setOnClickListener {

                    // Only the positive button sends the signing request and hides the keyboard;
                    // the negative button just dismisses the dialog.
                    showMessage(
                        getString(R.string.confirm_information_question),
                        onConfirmClickListener = {
                            val orderId = cardOrderResponse?.id.toString()
                            viewModel.asan(
                                requestId = orderId,
                                type = "card_order",
                                payload = null
                            )
                            requireActivity().hideKeyboard()
                        }, onNegativeClickListener = {
                            it.dismiss()
                        },
                        requestCode = REQUEST_CODE,
                        cancelButtonTitle = getString(R.string.no)
                    )
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Builds a cancelable dialog with No and Yes buttons, and each button passes the dialog itself
     * to its callback.
     */
    fun showMessage(message: String, onConfirmClickListener: (dialogInterface: DialogInterface) -> Unit, onNegativeClickListener: (dialogInterface: DialogInterface) -> Unit, requestCode: Int, cancelButtonTitle: String = getString(R.string.cancel)) {
        val title = getString(R.string.attention)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> onNegativeClickListener(dialog) }
            .setPositiveButton(getString(R.string.yes)) { dialog, _ -> onConfirmClickListener(dialog) }
            .show()
    }

    companion object {
        const val REQUEST_CODE = 6666

    }
}

/** fragment_card_order_confirmation: the rows go into firstView, the "Yes" button is secondView. */
private fun inflateConfirmationBinding(inflater: LayoutInflater, container: ViewGroup?): MultiLayoutBinding2 {
    // The cast and both !! calls throw if the layout root isn't a LinearLayout or lytContent or
    // continueButton is missing.
    val root = inflater.inflate(R.layout.fragment_card_order_confirmation, container, false) as LinearLayout
    return MultiLayoutBinding2(root, root.findViewById<LinearLayout>(R.id.lytContent)!!, root.findViewById<View>(R.id.continueButton)!!, 4)
}
