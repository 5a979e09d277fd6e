/*
 * Turns a click into one of several payment-list actions, chosen by the integer code given at
 * construction and read on every click in onClick. Every action goes through the owning
 * PaymentListFragment: its context and strings, its selected workflow ids, its adapter and
 * select-all label, its dialogs and its host activity. The filter action builds a bottom sheet of
 * seven status rows at click time. The bulk accept and reject actions open a confirm dialog that
 * is handed a second instance of this class carrying a message code. Those message codes have no
 * branch of their own, so such an instance only dismisses fragment.customDialog.
 */
package app.payments.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.BottomSheetClickListener
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.PaymentStatusItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import az.unibank.mbanking.corporate.ui.home.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaymentActionClickListener(
    private val fragment: PaymentListFragment,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * Action codes for actionType. Any code without its own branch, including ACCEPT_MESSAGE and
     * REJECT_MESSAGE, falls to the else branch of onClick.
     */
    companion object {
        const val SHOW_FILTER_MENU = 0
        const val CREATE_PAYMENT = 1
        const val ACCEPT_SELECTED = 2
        const val REJECT_SELECTED = 3
        const val SELECT_ALL = 4
        const val REJECT_MESSAGE = 5
        const val ACCEPT_MESSAGE = 6
    }

    override fun onClick(view: View) {
        when (actionType) {
            SHOW_FILTER_MENU -> {
                // A new sheet is built on every tap, so rows from an earlier open are never
                // reused.
                val dialog = BottomSheetDialog(
                    fragment.requireContext(), R.style.SheetDialog
                )

                dialog.setContentView(R.layout.bottom_sheet_dialog)

                // Nullable: if the layout lacks dialogContainer, the rows are still inflated, but
                // container?.addView skips them and the sheet shows empty.
                val container: ViewGroup? = dialog.findViewById<LinearLayout>(R.id.dialogContainer)

                // The order of the adds below is the top-to-bottom order of rows in the sheet,
                // starting with the all-payments entry.
                val buttonList: MutableList<PaymentStatusItem> = ArrayList()

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.payment_status_all_title),
                            PaymentStatus.ALL_PAYMENTS
                        )
                    )

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.waiting_for_sign),
                            PaymentStatus.WAITING_FOR_SIGN
                        )
                    )

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.in_progress),
                            PaymentStatus.IN_PROGRESS
                        )
                    )

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.payment_status_success_title),
                            PaymentStatus.SUCCESS
                        )
                    )

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.payment_status_scheduled_title),
                            PaymentStatus.SCHEDULED
                        )
                    )

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.payment_status_canceled_title),
                            PaymentStatus.CANCELED
                        )
                    )

                buttonList
                    .add(
                        PaymentStatusItem(
                            fragment.getString(R.string.error),
                            PaymentStatus.ERROR
                        )
                    )


                // Each row carries its status value in its tag and has its own listener holding
                // that item and this dialog.
                buttonList.forEach {
                    // Inflating against container with attachToRoot false gives the row layout
                    // params for that parent without adding it; it is added below once set up.
                    val itemLayout = fragment.layoutInflater.inflate(
                        R.layout.dialog_item, container, false
                    )
                    // These casts throw if dialog_item lacks any of the three ids, because a null
                    // result cannot be cast to a non-null type.
                    val icon = itemLayout.findViewById<View>(R.id.imgView) as ImageView
                    val title = itemLayout.findViewById<View>(R.id.txtTitle) as TextView
                    val itemView = itemLayout.findViewById<View>(R.id.itemView) as LinearLayout

                    itemView.tag = it.value
                    icon.visibility = View.GONE
                    title.text = it.name
                    // Passes the row's own PaymentStatusItem, so a tap carries the status the row
                    // was built for.
                    itemView.setOnClickListener(
                        BottomSheetClickListener(
                            fragment, it, dialog, 2
                        )
                    )
                    container?.addView(itemLayout)
                }

                // Shown only after all seven rows have been added.
                dialog.show()
            }
            // Casts the host activity, so this throws if the fragment is detached (activity is
            // null) or hosted by another activity type.
            CREATE_PAYMENT -> {
                (fragment.activity as MainActivity)
                    .openCreateTab()
            }
            ACCEPT_SELECTED -> {
                val selectedWfIds = fragment.getSelectedWfIds()

                // Only a non-empty selection leads to the confirm dialog; with nothing selected,
                // an attention message is shown instead.
                if (selectedWfIds.isNotEmpty()) {
                    // When clicked, this nested instance reaches the else branch and only
                    // dismisses fragment.customDialog; BulkSignHandler receives the same id list.
                    val clickListener = PaymentActionClickListener(
                        fragment,
                        ACCEPT_MESSAGE
                    )

                    fragment.showConfirmDialog(
                        fragment, fragment.getString(R.string.bulk_approve_title),
                        fragment.getString(R.string.bulk_approve_text),
                        fragment.getString(R.string.yes_accept),
                        fragment.getString(R.string.close),
                        BulkSignHandler(
                            fragment, selectedWfIds
                        ), clickListener,
                        R.drawable.ic_question_dialog
                    )
                } else {
                    fragment.showDialog(
                        fragment.getString(R.string.attention),
                        fragment.getString(R.string.select_one_payment)
                    )
                }
            }
            REJECT_SELECTED -> {
                val selectedWfIds = fragment.getSelectedWfIds()
                if (selectedWfIds.isNotEmpty()) {
                    // Same pattern as accept, but with ConfirmWfIdsAction and REJECT_MESSAGE; the
                    // message code again resolves to the else branch.
                    val clickListener = PaymentActionClickListener(
                        fragment,
                        REJECT_MESSAGE
                    )

                    fragment.showConfirmDialog(
                        fragment, fragment.getString(R.string.bulk_reject_title),
                        fragment.getString(R.string.bulk_reject_text),
                        fragment.getString(R.string.yes_reject),
                        fragment.getString(R.string.close),
                        ConfirmWfIdsAction(
                            fragment, selectedWfIds
                        ), clickListener,
                        R.drawable.ic_question_dialog
                    )
                } else {
                    fragment.showDialog(
                        fragment.getString(R.string.attention),
                        fragment.getString(R.string.select_one_payment)
                    )
                }
            }

            // detailsPending is the select-all toggle. The label is changed to name what the next
            // tap will do. Every item's checked flag is then set to match before notifyDataSetChanged() is called.
            SELECT_ALL -> {
                // Example: with detailsPending false, a tap sets it true, sets the label to
                // reset_selection and checks all items; the next tap reverses all three.
                if (fragment.detailsPending) {
                    fragment.detailsPending = false

                    fragment.apply {
                        (binding.selectAllView as TextView)
                            .text = getString(R.string.select_all)

                        mAdapter.apply {
                            items.forEach {
                                it.isChecked = false
                            }
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    fragment.detailsPending = true

                    fragment.apply {
                        (binding.selectAllView as TextView)
                            .text = getString(R.string.reset_selection)

                        mAdapter.apply {
                            items.forEach {
                                it.isChecked = true
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            else -> {
                // Reached by ACCEPT_MESSAGE, REJECT_MESSAGE and any unknown code;
                // fragment.customDialog is used directly, so it must exist by the time of the
                // click.
                fragment.customDialog.dismiss()
            }
        }
    }

}
