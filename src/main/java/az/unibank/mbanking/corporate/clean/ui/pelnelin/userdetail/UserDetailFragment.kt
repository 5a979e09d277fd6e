/*
 * Shows one user's details and a switch that asks to change the user's status. onViewCreated wires
 * the back button, toolbar and state observer, then requests the detail for the requestId
 * argument. Each switch toggle goes through onCheckedChanged. A user whose loaded status is
 * "COMPLETED" gets a yes/no confirmation dialog. Any other status reverts the switch and shows an
 * error dialog. setStatusSwitchChecked changes the switch without re-entering onCheckedChanged.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail

import activitycode.DispatchClickListener
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import binding.FragmentUserDetailBinding
import app.dispatch.CallbackDispatcher
import app.userdetail.DashboardNavigation
import app.userdetail.DismissClickListener
import app.userdetail.UserDetailAction
import app.userdetail.UserDetailDismissCallback
import app.userdetail.UserDetailFragmentBase
import app.userdetail.UserDetailHandler

class UserDetailFragment : UserDetailFragmentBase<FragmentUserDetailBinding, UserDetailVM>(), CompoundButton.OnCheckedChangeListener {

    val viewModel: UserDetailVM by viewModels()

    companion object {
        const val INITIAL_STATE = 0
    }

    override val bindingInflater get() = BindingInflater
    override fun onViewCreated(view: View) {
        binding.title.apply {
            gravity = Gravity.CENTER
        }
        binding.imgBack.setOnClickListener(
            DispatchClickListener(13, this)
        )
        binding.toolbar.setOnMenuItemClickListener(UserDetailHandler(this))
        // This is null when the argument is absent; the view model then requests with an empty
        // string.
        val requestId = arguments?.getString("requestId")
        //observing UI State
        viewModel.stateView.observe(viewLifecycleOwner, UserDetailHandler(this))
        //sending Action
        viewModel.onEvent(UserDetailAction.GetUserDetail(requestId))
        registerBackHandler(DashboardNavigation(this))
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // A missing state or model counts as not active, as does any status other than exactly
        // "COMPLETED".
        val isActive = viewModel.stateView.value?.userDetailModel?.status == "COMPLETED"
        if (isActive) {
            val attentionTitle = getString(R.string.attention)
            val sureWantToChangeStatus = getString(R.string.sure_want_to_change_status)
            val leftBtnText = getString(R.string.yes)
            val rightBtnText = getString(R.string.no)
            // Both callbacks receive the requested checked value, so the dialog's answer can act
            // on it.
            val inputListener = UserDetailDismissCallback(this, isChecked)
            val rightClickListener = DismissClickListener(this, isChecked)
            // A new dialog is built only when the current one is not showing, so rapid toggles do
            // not stack dialogs.
            if (!dialog.isShowing) {
                dialog = prepareDialog(attentionTitle, sureWantToChangeStatus)
                dialog.setCancelable(false)
                dialog.leftButtonText = leftBtnText
                dialog.inputListener = inputListener
                dialog.rightButtonText = rightBtnText
                dialog.rightClickListener = rightClickListener
                dialog.show()
            }
        } else {
            // The toggle is refused, so the switch goes back to its previous position without
            // triggering this method again.
            setStatusSwitchChecked(!isChecked)
            val attentionTitle = getString(R.string.attention)
            val activateUserErrorText = getString(R.string.activate_user_error)
            // A null errorDialog counts as not showing, so the first refusal creates it.
            if (errorDialog?.isShowing != true) {
                val messageDialog = prepareDialog(attentionTitle, activateUserErrorText)
                errorDialog = messageDialog
                messageDialog.setCancelable(false)
                val dialogText = getString(R.string.dialog_ok)
                val inputListener = CallbackDispatcher(4, this)
                messageDialog.leftButtonText = dialogText
                messageDialog.inputListener = inputListener
                errorDialog?.show()
            }
        }
    }

    /**
     * The listener is removed while isChecked is set and then restored. Without this, the
     * programmatic change would call onCheckedChanged and open another dialog.
     */
    fun setStatusSwitchChecked(isChecked: Boolean) {
        binding.userStatusSwitch.setOnCheckedChangeListener(null)
        binding.userStatusSwitch.isChecked = isChecked
        binding.userStatusSwitch.setOnCheckedChangeListener(this)
    }
}
