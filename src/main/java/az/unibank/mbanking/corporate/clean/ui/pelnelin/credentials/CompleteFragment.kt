/*
 * Shows the final credentials dialog. It picks the description by the isFromAddDevice argument and
 * reveals the store card only on that path, and both the finish button and back navigate up.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentCompleteBinding
import app.ui.base.BaseDialogFragment

class CompleteFragment : BaseDialogFragment<FragmentCompleteBinding>() {


    override fun onViewCreated(view: View) {
        // False both when arguments are null and when the key is absent.
        val isFromAddDevice = arguments?.getBoolean("isFromAddDevice") ?: false

        if (isFromAddDevice) {
            binding.labelDescription.text = getText(R.string.credential_description_download)
            // The card is made visible only here; the other branch leaves it as the layout sets
            // it.
            binding.carPlayMarket.visibility = View.VISIBLE
        } else {
            binding.labelDescription.text = getText(R.string.credential_description)
        }

        binding.finishBtn.setOnClickListener { onClick() }

         registerBackHandler { onBackPressed() }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCompleteBinding
        get() = CompleteBindingInflater

    private fun onClick() {
        findNavController().navigateUp()
    }

    private fun onBackPressed() {
        findNavController().navigateUp()
    }
}
