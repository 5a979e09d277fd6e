/*
 * Collects the company's personal, account and contact details, reached from the onboarding
 * activation button. onViewCreated observes the view model's stateView and then sends Init.
 * Loading toggles the progress view, account info fills the picker row, and the other active
 * states go to a new PersonalInfoObserver. Picking an account launches a selection activity
 * through activityLauncher, whose result goes back to the view model as SetAccountInfo. The row
 * only changes when the view model later emits an AccountInfo state. The Continue button delegates
 * to PersonalInfoClickListener, and back navigates up the nav graph.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.databinding.FragmentPersonalInfoBinding
import personalinfo.HiltFragment
import personalinfo.PersonalInfoEvent
import personalinfo.PersonalInfoClickListener
import personalinfo.PersonalInfoObserver
import personalinfo.PersonalInfoState

class PersonalInfoFragment : HiltFragment<FragmentPersonalInfoBinding, PersonalInfoVM>() {

    /**
     * viewModels scopes the view model to this fragment, so its state survives configuration
     * changes but not removal of the fragment.
     */
    val viewModel by viewModels<PersonalInfoVM>()

    /** The company's tax number of the last loaded details, handed on to the activity-code step. */
    @JvmField var pendingValue: String? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPersonalInfoBinding
        get() = FragmentPersonalInfoBinding::inflate

    override fun onViewCreated(view: View) {
        with(binding) {
            topViews.firstView.setImageResource(R.drawable.ic_personal_info)
            topViews.secondView.setText(R.string.personal_information)
            continueBtn.setOnClickListener(::confirmButtonListener)
            with(accountInfoViews.pickerAccount) {
                // Each tap launches a fresh selection with the same fixed query. The picked
                // account arrives in activityLauncher, not here.
                contentRow.setOnClickListener {
                    activityLauncher.launch(
                        accountSelection(
                            requireContext(),
                            AccountQuery(
                                type = "all",
                                branch = "148"
                            )
                        )
                    )
                }
            }
            with(contactInfoViews) {
                // A phone number matches as one of the listed two-digit prefixes followed by
                // exactly seven digits; for example, "501234567" fits the pattern.
                inputsPhone.setRegex("(50|51|10|55|99|70|77)\\d{7}")
                inputEmail.setRegex("^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$")
                inputsWeb.setRegex("(?=^.{3,160}\$)^(https?:\\/\\/)?(www\\.)?[a-z0-9]+\\.[a-z0-9]{2,3}$")
                inputsSocial.setRegex("(?=^.{3,160}\$)^(https?:\\/\\/)?(www\\.)?[a-z0-9]+\\.[a-z0-9]{2,3}$")
            }
            // Bound to viewLifecycleOwner, so the observer is dropped with the view and added
            // again when the view is recreated. Each Submitted, ValidationError,
            // PersonalInfoChange or Error emission builds a new PersonalInfoObserver, which
            // carries no state between emissions.
            viewModel.stateView.observe(
                viewLifecycleOwner,
                Observer {
                    when (it) {
                        is PersonalInfoState.Loading -> {
                            binding.loading(it.isLoading)
                        }

                        is PersonalInfoState.Submitted -> {
                            PersonalInfoObserver(this@PersonalInfoFragment).onChanged(it)
                        }

                        is PersonalInfoState.AccountInfo -> showAccountInfo(it.accountInfo)

                        is PersonalInfoState.ValidationError -> {
                            PersonalInfoObserver(this@PersonalInfoFragment).onChanged(it)
                        }

                        is PersonalInfoState.PersonalInfoChange, is PersonalInfoState.Error -> {
                            PersonalInfoObserver(this@PersonalInfoFragment).onChanged(it)
                        }

                        // Finished and Success leave this screen unchanged.
                        PersonalInfoState.Finished -> Unit
                        // The read-only info only the static personal-info screen shows.
                        is PersonalInfoState.Success -> Unit
                    }
                })
            // Sent on every view creation, so coming back to this screen sends Init again.
            viewModel.onEvent(PersonalInfoEvent.Init)
            registerBackHandler(object : AppBackHandler {
                override fun onBackPressed(): Boolean {
                    // The back press counts as handled only when navigateUp actually moved to a
                    // parent destination.
                    return findNavController().navigateUp()
                }
            })
        }
    }

    private fun confirmButtonListener(v: View?) {
        // Hands the tapped view and 0 to PersonalInfoClickListener, which does the actual confirm
        // handling.
        PersonalInfoClickListener(this, 0).onClick(v)
    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created. Only RESULT_OK is acted on; a cancelled pick
     * leaves the current account untouched.
     */
    @JvmField val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val accountInfo = it.data?.getSerializableExtra(SELECTED_ACCOUNT) as AccountInfo?
            viewModel.onEvent(PersonalInfoEvent.SetAccountInfo(accountInfo!!))
        }
    }

    /**
     * Each missing field falls back separately: the account-type and full-account-number
     * placeholders come from resources, and the balance shows "0.00 AZN". A null info therefore
     * resets the row to its empty look.
     */
    fun showAccountInfo(info: AccountInfo?) {
        with(binding.accountInfoViews.pickerAccount) {
            accountNameLabel.text = info?.accountName ?: getString(R.string.account_type)
            amountLabel.text = info?.amountString ?: "0.00 AZN"
            numberLabel.text = info?.modifiedAccountId ?: getString(R.string.account_number_full)
        }
    }
}
