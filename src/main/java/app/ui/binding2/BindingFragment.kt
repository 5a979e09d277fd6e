package app.ui.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import function.TriArgFunction
import viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null

    /**
     * Throws instead of returning null, so use outside the view's lifetime fails loudly rather
     * than touching a stale view.
     */
    val binding: VB
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    abstract val bindingInflater: TriArgFunction<LayoutInflater, ViewGroup?, Boolean, VB>

    /**
     * false leaves attaching root to the fragment; subclasses only supply bindingInflater.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also {
            _binding = it
        }.root

    // Releases the binding when the fragment's view is destroyed
    override fun O() {
        super.O()
        _binding = null
    }
}
