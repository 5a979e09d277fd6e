package app.ui.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import androidx.viewbinding.ViewBinding

abstract class BindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null

    /**
     * Throws instead of returning null, so use outside the view's lifetime fails loudly instead of
     * reaching a stale view.
     */
    val binding: VB
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    abstract val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>

    /**
     * Final, so subclasses only supply bindingInflater; false leaves attaching the returned root
     * to the fragment.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = bindingInflater(inflater, container, false).also{
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** Dialogs set up their views here, once the binding exists. */
    open fun onViewCreated(view: View) {
    }

    // Releases the binding when the fragment's view is destroyed
    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView(), so binding stays readable during the superclass call.
        _binding = null
    }
}
