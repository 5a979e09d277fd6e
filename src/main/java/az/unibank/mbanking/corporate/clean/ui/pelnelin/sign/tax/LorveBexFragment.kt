package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import databinding.FragmentAsanPin2Binding
import app.loading.CheckSignState
import app.loading.UiState
import lorvebex.BaseBindingFragment

class LorveBexFragment :
    BaseBindingFragment<FragmentAsanPin2Binding>() {

    private val viewModel: LorveBexVM by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAsanPin2Binding =
        FragmentAsanPin2Binding::inflate

    override fun onViewCreated(view: View) {
        with(binding){

            val loader = createLoader()
            progressContainer.addView(loader)

            val key = arguments?.getString("key").orEmpty()
            val code = arguments?.getString("verificationCode").orEmpty()
            codeText.setText(code)
            // The check starts before the observer is attached. LiveData still delivers the latest
            // state to it.
            viewModel.handleEvent(CheckSignState.CheckSignStatus(key = key, verificationCode = code))
            viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
            // Only the on-screen back text is wired here. No system back action is added.
            backText.setOnClickListener { onBackPressed() }
        }
    }

    private fun handleState(state: UiState) {
        // Only ToSuccess and ErrorResult are handled. Loading and Tax are ignored by this method.
        when (state) {
            is UiState.ToSuccess -> {
                // The shared service list is cleared before leaving for the success page.
                ContractInfoVM.serviceListResponse = null

                navController?.navigate(
                    R.id.pelnelinSuccessFragment,
                    Bundle().apply {
                        putParcelable("data", state.model)
                        putParcelable("type", ESuccessPageType.TAX)
                        // An empty redirect value is passed to the success page with this key.
                        putString(Constants.KEY_DEEPLINK_REDIRECT_PELNELIN, "")

                    },
                    pelnelinSuccessNavOptions
                )
            }
            is UiState.ErrorResult -> {
                // A DENY status produces an ErrorResult with no message.
                showToast(state.message)
            }

            else -> Unit
        }
    }
}
