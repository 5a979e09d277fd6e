/*
 * Base fragment that inflates a view binding through bindingInflater in onCreateView and keeps it
 * until onDestroyView. It exposes that binding as binding, which throws outside that window.
 * Subclasses set up views in the one-argument onViewCreated, which runs after the framework
 * callback's super call.
 */
package app.ui.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null

    val binding: VB
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    abstract val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>

    /**
     * Passes false for attachToParent, because the fragment manager attaches the returned root
     * itself.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also {
            _binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** Screens set up their views here, once the binding exists. */
    open fun onViewCreated(view: View) {
    }

    // Releases the binding when the fragment's view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
