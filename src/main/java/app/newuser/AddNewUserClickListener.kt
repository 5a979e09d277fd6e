/*
 * Handles the new-user screen's taps with one listener class, and `which` fixes each instance to a
 * single action. `onClick` reads the form through the fragment's binding. It then navigates up,
 * launches the account picker through the fragment's launcher, sends the entered values to the
 * view model for validation, or opens the merchant picker dialog built around the fragment.
 */
package app.newuser

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.AddNewUserBinding
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserFragment
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity
import merchantpicker.MerchantPickerDialog

/**
 * The shared click listener of the new-user screen: 0 back, 1 account picker, 2 continue
 * (validate the form), 3 merchant picker.
 */
class AddNewUserClickListener(val fragment: AddNewUserFragment, val which: Int) : View.OnClickListener {
    /**
     * Any `which` outside 0 to 3 falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        // The cast needs the fragment's binding to be an AddNewUserBinding; any other binding
        // throws ClassCastException on every tap, back included.
        val binding = fragment.binding as AddNewUserBinding
        when (which) {
            0 -> fragment.findNavController().navigateUp()
            // The currently chosen account goes along as selectedSenderAccount; the picked account
            // returns through the callback the launcher was registered with.
            1 -> fragment.launcher.launch(
                Intent(fragment.requireContext(), AccountCardPickerActivity::class.java)
                    .putExtra("getAccounts", true)
                    .putExtra("selectedSenderAccount", fragment.viewModel.accountInfo)
                    .putExtra("isSender", true)
            )
            // Name stays nullable while surname, e-mail and phone become empty strings when unset.
            // The observer handles the ValidationSuccess or ValidationFail state that follows.
            2 -> fragment.viewModel.handleEvent(
                NewUserInput.ValidateInputs(
                    binding.nameEditText.text?.toString(),
                    binding.surnameEditText.text?.toString().orEmpty(),
                    binding.emailEditText.text?.toString().orEmpty(),
                    binding.phoneInput.text?.toString().orEmpty()
                )
            )
            // The dialog is shown in the child fragment manager, tagged with its class's simple
            // name.
            3 -> MerchantPickerDialog(MerchantSelectedHandler(fragment))
                .show(fragment.childFragmentManager, MerchantPickerDialog::class.java.simpleName)
        }
    }
}
