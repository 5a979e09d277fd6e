/*
 * Screen where the user enters an object code and object name for a new merchant. Pressing
 * continue sends the raw field text to AddNewMerchantVM as a validation action. When state comes
 * back as ValidationSuccess, render dispatches the AddNewMerchant action. Loading and Error states
 * drive the continue button's loading look. Text watchers on both fields clear their error styling
 * as the user types, and failed calls show an error dialog.
 */
package addmerchant.ui

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.errorDialog
import android.view.View
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.AddNewMerchantRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM
import app.ui.binding.FragmentAddNewMerchantBinding
import app.ui.binding2.BindingFragment

class AddNewMerchantFragment : BindingFragment<FragmentAddNewMerchantBinding>(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    val viewModel: AddNewMerchantVM by viewModels()

    override fun onViewCreated(view: View) {
        // The text is sent unchecked, and checking both fields is left to the view model, which
        // answers through its state.
        binding.continueBtn.setOnClickListener {
            viewModel.dispatch(
                MerchantAction.ValidateObjectCode(
                    objectCode = binding.objectCodeInputItem.text.toString(),
                    objectName = binding.objectNameInputItem.text.toString()
                )
            )
        }

        // Each watcher resets its own field's error text and box stroke on every edit, so a shown
        // validation error disappears once the user types.
        binding.objectCodeInputItem.addTextChangedListener(ObjectCodeWatcher(this))
        binding.objectNameInputItem.addTextChangedListener(ObjectNameWatcher(this))

        viewModel.state.observe(viewLifecycleOwner, app.dispatch.CallbackDispatcher(14, this))
    }

    private fun render(state: AddNewMerchantState) {
        when (state) {
            is AddNewMerchantState.Loading -> binding.continueBtn.changeUiState(state.isLoading)
            is AddNewMerchantState.Error -> binding.continueBtn.changeUiState(false)
            is AddNewMerchantState.ValidationSuccess -> {
                // A null object code becomes an empty string here because AddNewMerchant needs a
                // non-null code, and the name is passed on as validated.
                viewModel.dispatch(
                    MerchantAction.AddNewMerchant(
                        objectCode = state.objectCode.orEmpty(),
                        objectName = state.objectName
                    )
                )
            }
            is AddNewMerchantState.ValidationObjectCodeFail -> {

            }
            is AddNewMerchantState.ValidationObjectNameFail -> {

            }
            is AddNewMerchantState.AddNewMerchantSuccess -> {

            }
            is AddNewMerchantState.Idle -> {}
        }
    }


    /** Loading shows on the continue button, as render does. */
    fun setProgressVisible(isLoading: Boolean) = binding.continueBtn.changeUiState(isLoading)

    /** Shows a failed call's message and gives the continue button back. */
    fun handleErrorResponse(error: az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel?, onInput: ((String?) -> Unit)?) {
        binding.continueBtn.changeUiState(false)
        // The message is taken from the error's message first, then its error field, then the
        // generic something_went_wrong text when both are null or there is no error at all.
        requireContext().errorDialog(error?.message ?: error?.error ?: getString(az.unibank.mbanking.corporate.R.string.something_went_wrong))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val bindingInflater get() = FragmentAddNewMerchantBinding::inflate

    /**
     * The manager is created on first use and kept for the fragment's life, so every
     * generatedComponent call goes through the same manager.
     */
    private val componentManager by lazy { dagger.hilt.android.internal.managers.FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The app's view-model factory, so the view model gets its repository. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = yb.a_2.a(this, super.defaultViewModelProviderFactory)
}
