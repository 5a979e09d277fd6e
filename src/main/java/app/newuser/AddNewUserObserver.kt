/*
 * Reacts to the new-user view model's states and to the account picker's result, updating the
 * fragment's views and sending follow-up events back to the view model. A ValidationSuccess
 * becomes an update or an add request depending on pendingInput, so checking and saving are two
 * separate rounds through the view model. Completed closes the screen. The picker result and
 * GetAccountByIdSuccess both store the account on the view model before showing it, so the next
 * picker launch passes it as the selected account.
 */
package app.newuser

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.AddNewUserBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserFragment
import az.unibank.mbanking.corporate.data.model.AccountInfo

/**
 * Observes the new-user view model and takes the account picked in the account picker
 * ("accountResult").
 */
class AddNewUserObserver(val fragment: AddNewUserFragment) : Observer<NewUserState>, ActivityResultCallback<ActivityResult> {
    /**
     * A cancelled or failed pick leaves the previously chosen account in place.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing intent, a missing extra, or an extra that is not an AccountInfo also returns
        // without any change.
        val account = result.data?.getSerializableExtra("accountResult") as? AccountInfo ?: return
        // Stored before showing, so the click listener's next picker launch sends this account as
        // selectedSenderAccount.
        fragment.viewModel.accountInfo = account
        fragment.showAccountInfo(account)
    }

    /**
     * Each emitted state is handled once; apart from the two events sent back to the view model,
     * only views are touched.
     */
    override fun onChanged(value: NewUserState) {
        val binding = fragment.binding as AddNewUserBinding
        when (value) {
            is NewUserState.Idle -> Unit
            is NewUserState.Loading -> binding.continueBtn.isEnabled = !value.isLoading
            is NewUserState.ValidationSuccess -> fragment.viewModel.handleEvent(
                if (fragment.viewModel.pendingInput != null) {
                    // Whenever the view model holds pendingInput, the validated values are sent as
                    // an update instead of a new user.
                    NewUserInput.UpdateUser(value.name, value.surname, value.email, value.phone)
                } else {
                    // With no pendingInput, the same four values create a new user.
                    NewUserInput.AddNewUser(value.name, value.surname, value.email, value.phone)
                }
            )
            is NewUserState.ValidationFail -> when (value.errorType) {
                // errorType follows the ValidationErrorType codes; codes 1 to 4 mark the failing
                // field's layout with its message.
                1 -> AddNewUserFragment.showError(binding.nameEditTextLayout, fragment.getString(R.string.new_user_error_name))
                2 -> AddNewUserFragment.showError(binding.surnameEditTextLayout, fragment.getString(R.string.new_user_error_surname))
                3 -> AddNewUserFragment.showError(binding.emailEditTextLayout, fragment.getString(R.string.new_user_error_email))
                4 -> AddNewUserFragment.showError(binding.phoneInputLayout, fragment.getString(R.string.new_user_error_phone))
                // Code 5 (no account) has no field to mark, so it shows a toast. Every other code,
                // 6 included, shows the merchant toast.
                5 -> Toast.makeText(fragment.requireContext(), R.string.error_account_not_selected, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(fragment.requireContext(), R.string.new_user_error_merchant, Toast.LENGTH_SHORT).show()
            }
            is NewUserState.Completed -> fragment.findNavController().navigateUp()
            is NewUserState.GetAccountByIdSuccess -> {
                // Same order as onActivityResult: store on the view model first, then show.
                fragment.viewModel.accountInfo = value.accountInfo
                fragment.showAccountInfo(value.accountInfo)
            }
            is NewUserState.Error -> fragment.showErrorDialog(value.error) {}
        }
    }
}
