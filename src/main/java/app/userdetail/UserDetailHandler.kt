/*
 * Renders the user detail screen from each emitted state and handles the toolbar's overflow menu.
 * From one state snapshot, onChanged drives the progress indicator, the error dialogs, a row list
 * of user fields, the status badge and the activation switch, in that order. The menu opens a
 * bottom sheet whose only entry reopens the user creation screen in edit mode with the loaded
 * user.
 */
package app.userdetail

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import app.ui.binding.UserDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import app.status.StatusStyle
import titlevalue.TitleValueModel

class UserDetailHandler(
    private val fragment: UserDetailFragment
) : Observer<UserDetailViewState?>, Toolbar.OnMenuItemClickListener {
    /**
     * Re-read and cast on every access, so it throws a ClassCastException if the fragment's
     * binding is any other type.
     */
    private val binding: UserDetailBinding
        get() = fragment.binding as UserDetailBinding

    override fun onChanged(state: UserDetailViewState?) {
        // A null state is ignored, leaving the screen as it was.
        state ?: return

        fragment.setProgressVisible(state.isLoading)

        state.error?.let { errorMessage ->
            fragment.showErrorDialog(errorMessage) {}
        }

        // A failed activation flips the switch back from its current position before showing the
        // error.
        state.activateError?.let { errorMessage ->
            fragment.setStatusSwitchChecked(!binding.switchStatus.isChecked)
            fragment.showErrorDialog(errorMessage) {}
        }

        // The list is rebuilt from scratch for each state that carries a model, and each row
        // appears only when its field is non-null.
        state.userDetailModel?.let { model ->
            binding.fullName.text = String.format("%s %s", model.firstName, model.lastName ?: "")

            val items = ArrayList<TitleValueModel>()

            model.requestId?.let { id ->
                items.add(
                    TitleValueModel(fragment.getString(R.string.soft_post_id), id)
                )
            }

            // The row shows first and last name, and a null last name leaves a trailing space
            // after the first name.
            model.firstName?.let {
                items.add(
                    TitleValueModel(
                        fragment.getString(R.string.full_name),
                        String.format("%s %s", model.firstName, model.lastName ?: "")
                    )
                )
            }

            model.phone?.let {
                items.add(
                    TitleValueModel(fragment.getString(R.string.phone_number), it)
                )
            }

            model.email?.let {
                items.add(TitleValueModel(fragment.getString(R.string.email), it))
            }

            // The row joins the object code and merchant name with a dash, so code 42 and merchant
            // Shop become "42 - Shop".
            model.objectCode?.let {
                items.add(
                    TitleValueModel(
                        fragment.getString(R.string.object_code),
                        String.format("%s - %s", model.objectCode, model.merchantName)
                    )
                )
            }

            // Shorter than 14 gives an empty value. A 16-character account "AZ12345678901234" shows
            // "AZ123456******901234".
            model.account?.let {
                items.add(
                    TitleValueModel(
                        fragment.getString(R.string.account),
                        // Only the first 8 and last 6 characters of the account are shown
                        if (it.isNotEmpty() && it.length >= 14) it.take(8) + "******" + it.takeLast(6) else ""
                    )
                )
            }

            binding.detailsList.setDataList(items)

            // Three known status codes get their own label, and any other value, including null,
            // shows as draft.
            binding.statusOfUser.text = fragment.getString(
                when (model.status) {
                    "IN_BANK" -> R.string.status_in_bank
                    "REJECTED" -> R.string.rejected
                    "COMPLETED" -> R.string.status_completed
                    else -> R.string.draft
                }
            )
            // The dot color and the background are chosen from the same status string as the
            // label.
            StatusStyle.applyDotColor(binding.statusOfUser, StatusStyle.dotColor(model.status))
            binding.statusOfUser.backgroundColorRes = StatusStyle.backgroundColorRes(model.status)
            binding.statusOfUser.dotColorRes = StatusStyle.dotColor(model.status)
        }

        // Runs after the activation-error revert, so a non-null isSwitchChecked decides the final
        // switch position.
        state.isSwitchChecked?.let {
            fragment.setStatusSwitchChecked(it)
        }
    }

    /**
     * Returns true for every item, so the click counts as handled even for ids other than more.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                // Nothing opens when the fragment has no context, such as when it is not attached.
                fragment.context?.let { ctx ->
                    val bottomSheetDialog = BottomSheetDialog(ctx, R.style.SheetDialog)
                    bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog)
                    val dialogContainer: ViewGroup? =
                        bottomSheetDialog.findViewById<LinearLayout>(R.id.dialogContainer)

                    val items = listOf(
                        CommonItemInt(
                            fragment.getString(R.string.edit_user),
                            R.drawable.ic_edit
                        ),
                    )

                    // A row's index picks its action, so the order of items must match the
                    // branches below.
                    items.forEachIndexed { index, item ->
                        val itemView = fragment.layoutInflater.inflate(
                            R.layout.dialog_item,
                            dialogContainer,
                            false
                        )
                        itemView.findViewById<ImageView>(R.id.imgView)
                            .apply {
                                setImageResource(item.value!!)
                                setColorFilter(ContextCompat.getColor(ctx, R.color.colorAccent))
                            }
                        itemView.findViewById<TextView>(R.id.txtTitle).text = item.name
                        itemView.findViewById<LinearLayout>(R.id.itemView).setOnClickListener {
                            when (index) {
                                0 -> {
                                    bottomSheetDialog.dismiss()
                                    // Passes the model from the view model's state rather than the
                                    // one just rendered, and it is null if no detail has loaded.
                                    fragment.findNavController().navigate(R.id.userCreationFragment, androidx.core.os.bundleOf("isEditUser" to true, "userDetail" to fragment.viewModel.stateView.value?.userDetailModel))
                                }
                            }
                        }
                        // Rows are inflated without attaching, so a missing container leaves the
                        // sheet empty.
                        dialogContainer?.addView(itemView)
                    }

                    bottomSheetDialog.show()
                }
            }
        }
        return true
    }
}
