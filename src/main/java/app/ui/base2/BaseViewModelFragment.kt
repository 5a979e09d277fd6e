/*
 * Extends the themed dialog base with a progress dialog built in onCreate and an activity-result
 * launcher whose results go to a CallbackDispatcher; subclasses supply onUriPicked.
 */
package app.ui.base2

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog2.ProgressDialog
import app.dispatch.CallbackDispatcher

abstract class BaseViewModelFragment<VB : ViewBinding, VM : ViewModel> :
    BaseThemedDialogFragment<VB>() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var helper: ProgressDialog

    /**
     * As a property initializer this registers during construction, before the fragment is
     * created, as the activity-result API requires.
     */
    val pickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(6, this)
    )

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = ProgressDialog(requireContext())
    }

    abstract fun onUriPicked(uri: Uri)
}
