package app.ui.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.viewbinding.ViewBinding

abstract class BindingBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    private var _binding: VB? = null

    /**
     * Throws instead of returning null, so use outside the view's lifetime fails loudly rather
     * than touching a stale view.
     */
    val binding: VB
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    abstract val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>

    /**
     * Final, so subclasses only supply bindingInflater; false keeps the inflater from attaching
     * root, since the fragment attaches the returned view.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = bindingInflater(inflater, container, false).also{
        _binding = it
    }.root

    // Releases the binding when the fragment's view is destroyed
    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView(), so binding is still readable while the superclass call runs.
        _binding = null
    }
}
