package app.ui.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.n
import function.TriArgFunction
import viewbinding.ViewBinding

abstract class BindingDialogFragment<VB : ViewBinding> : n() {
    private var _binding: VB? = null

    /**
     * Throws instead of returning null, so use outside the view's lifetime fails loudly instead of
     * reaching a stale view.
     */
    val binding: VB
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    abstract val bindingInflater: TriArgFunction<LayoutInflater, ViewGroup?, Boolean, VB>

    /**
     * Final, so subclasses only supply bindingInflater; false leaves attaching the returned root
     * to the fragment.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = bindingInflater(inflater, container, false).also{
        _binding = it
    }.root

    // Releases the binding when the fragment's view is destroyed
    final override fun O() {
        super.O()
        // Cleared after super.O(), so binding stays readable during the superclass call.
        _binding = null
    }
}
