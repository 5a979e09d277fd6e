/*
 * Shows a form for adding a user, or for editing one when a UserDetailDTO is passed in the
 * arguments. Both AddNewUserVM state changes and activity results go to an AddNewUserObserver.
 * Clicks go to AddNewUserClickListener instances told apart by an index, and each text field gets
 * its own watcher. In edit mode the fields are prefilled, and the request id and merchant are
 * stored in the view model before any user input.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import app.newuser.AddNewUserObserver
import app.newuser.AddNewUserClickListener
import app.newuser.EmailTextWatcher
import app.newuser.HiltBaseFragment
import app.newuser.NameTextWatcher
import app.newuser.NewUserInput
import app.newuser.PhoneTextWatcher
import app.newuser.SurnameTextWatcher
import app.ui.binding.AddNewUserBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO
import az.unibank.mbanking.corporate.data.model.AccountInfo
import contracts.StartActivityForResultContract
import com.google.android.material.textfield.TextInputLayout
import dimens.dpToPx

class AddNewUserFragment : HiltBaseFragment<AddNewUserBinding>() {
    val viewModel by viewModels<AddNewUserVM>()
    /**
     * Registered during construction, as Android requires result launchers to be registered before
     * the fragment is created.
     */
    val launcher = registerForActivityResult(StartActivityForResultContract(), AddNewUserObserver(this))
    /**
     * A null account leaves the card untouched. Otherwise the card shows the amount string, the
     * name and the number, making visible the number view that onViewCreated hides.
     */
    fun showAccountInfo(account: AccountInfo?) {
        if (account != null) binding.lytAccount.apply {
            subtitleText.text = account.getAmountString()
            titleText.text = account.accountName
            txtNumber.visibility = View.VISIBLE
            txtNumber.text = account.getModifiedAccountId()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * A null message clears the error and sets both stroke widths to 0; any message, even an
         * empty one, sets them to 1dp.
         */
        fun showError(layout: TextInputLayout, errorMessage: String?) {
            layout.error = errorMessage
            val boxStrokeWidth = if (errorMessage == null) DEFAULT_VALUE else 1.dpToPx()
            layout.boxStrokeWidth = boxStrokeWidth
            layout.boxStrokeWidthFocused = boxStrokeWidth
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddNewUserBinding
        get() = AddNewUserBinding::inflate

    override fun onViewCreated(view: View) {
        viewModel.state.observe(viewLifecycleOwner, AddNewUserObserver(this))
        binding.title.gravity = 17
        // All four clickable views share one listener class; the second argument, 0 to 3, tells it
        // which view was clicked.
        binding.imgBack.setOnClickListener(AddNewUserClickListener(this, 0))
        (
                (
                        binding.lytAccount.secondaryRoot
                        ) as RelativeLayout
                ).setOnClickListener(AddNewUserClickListener(this, 1))
        binding.continueBtn.setOnClickListener(AddNewUserClickListener(this, 2))
        binding.labelObjectCode.setOnClickListener(AddNewUserClickListener(this, 3))
        binding.phoneInput.addTextChangedListener(PhoneTextWatcher(this))
        binding.nameEditText.addTextChangedListener(NameTextWatcher(this))
        binding.surnameEditText.addTextChangedListener(SurnameTextWatcher(this))
        binding.emailEditText.addTextChangedListener(EmailTextWatcher(this))
        // Placeholder texts for the account card until an account is chosen.
        binding.lytAccount.txtBranchCode.visibility = View.GONE
        binding.lytAccount.txtNumber.visibility = View.GONE
        binding.lytAccount.subtitleText.text = getString(R.string.account)
        binding.lytAccount.titleText.text = getString(R.string.choose_product)
        // The as? cast yields null for a missing or differently typed argument, which selects
        // new-user mode in the run branch below.
        val userDetailDTO = arguments?.getSerializable("userDetail") as? UserDetailDTO
        userDetailDTO?.also {
            viewModel.pendingInput = it.requestId
            viewModel.merchant = MerchantDTO(it.merchantId, it.objectCode, it.merchantName)
            binding.title.text = getString(R.string.edit_user)
            binding.labelPelneLinTitle.visibility = View.VISIBLE
            binding.labelPelneLin.visibility = View.VISIBLE
            binding.labelPelneLin.text = it.requestId
            binding.nameEditText.setText(it.firstName)
            binding.surnameEditText.setText(it.lastName)
            // Missing parts become empty strings, so a null objectCode gives " - Name".
            binding.labelObjectCode.text = "${it.objectCode ?: ""} - ${it.merchantName ?: ""}"
            binding.emailEditText.setText(it.email)
            // The country code prefix is not shown in the phone input
            binding.phoneInput.setText(
                if (it.phone?.startsWith("+994") == true) {
                    // For "+994501234567" this drops the four-character prefix and shows
                    // "501234567".
                    it.phone?.substring(4)
                } else it.phone
            )
            binding.continueBtn.text = getString(R.string.save)
            // The account card is filled only when the user detail carries an account id.
            it.account?.let { accId ->
                viewModel.handleEvent(NewUserInput.GetAccountById(accId))
            }
        } ?: run {
            binding.title.text = getString(R.string.new_user)
        }
    }
}
