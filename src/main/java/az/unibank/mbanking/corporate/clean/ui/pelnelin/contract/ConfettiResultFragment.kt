/*
 * Inflates the result layout and wires its finish button to close the hosting activity, not just
 * this fragment. newInstance stores the request id in the arguments under the key "requestId".
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import az.unibank.mbanking.corporate.databinding.FragmentConfettiResultBinding

/**
 * The closing screen of a finished Soft POS application; "Finish" leaves the section.
 */
class ConfettiResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConfettiResultBinding.inflate(inflater, container, false)
        // finish ends the whole activity, so every fragment in it goes with it.
        binding.finishBtn.setOnClickListener { requireActivity().finish() }
        return binding.root
    }

    companion object {
        fun newInstance(requestId: String) = ConfettiResultFragment().apply {
            arguments = bundleOf("requestId" to requestId)
        }
    }
}
