package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.FragmentAsanPin2Binding
import app.loading.CheckSignState
import signcontract.BaseBindingFragment

class SignContractFragment :
    BaseBindingFragment<FragmentAsanPin2Binding>() {

    private val viewModel: SignContractVM by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var isFromContract =  false
    /**
     * The Fragment receives the generated inflate function and builds the binding with it.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAsanPin2Binding =
        FragmentAsanPin2Binding::inflate

    override fun onViewCreated(view: View) {
        with(binding) {
            val loader = createLoader()
            progressContainer.addView(loader)

            // Missing arguments become empty strings and are sent to the status check unchanged.
            val key = arguments?.getString("key").orEmpty()
            val code = arguments?.getString("verificationCode").orEmpty()
            // Kept in a field so both back paths below pass the same flag.
            isFromContract = arguments?.getBoolean("isFromContract") ?: false
            codeText.setText(code)
            viewModel.handleEvent(CheckSignState.CheckSignStatus(key = key, verificationCode = code))
            // Subscribing after the check has started loses nothing, because LiveData delivers its
            // latest value to a new observer.
            viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
            addBackPressAction { onBackPressed(isFromContract) }
            backText.setOnClickListener { onBackPressed(isFromContract) }
        }
    }
}
