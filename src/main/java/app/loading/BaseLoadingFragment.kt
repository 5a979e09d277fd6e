/*
 * Base fragment that adds two helpers on top of BaseDocumentFragment. The first builds a styled
 * six-dot LinearDotsLoader and returns it without adding it to any layout. The second shows a
 * non-cancelable, single-button error dialog, with at most one shown at a time.
 */
package app.loading

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import app.ui.base.BaseDocumentFragment
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader
import app.status.StatusStyle as Dimens
import app.dispatch.CallbackDispatcher

abstract class BaseLoadingFragment<VB : ViewBinding, VM : ViewModel> : BaseDocumentFragment<VB, VM>() {

    fun createLoader(): LinearDotsLoader {
        return LinearDotsLoader(requireActivity()).apply {
            noOfDots = 6
            animDur = 200
            radius = Dimens.dp(6)
            defaultColor = ContextCompat.getColor(requireContext(), R.color.gray2)
            selectedColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
            dotsDistance = Dimens.dp(8)
            expandOnSelect = true
            isSingleDir = true
            selRadius = Dimens.dp(8)
            firstShadowColor = ContextCompat.getColor(requireContext(), R.color.gray2)
            secondShadowColor = ContextCompat.getColor(requireContext(), R.color.gray2)
            showRunningShadow = true
        }
    }

    fun showErrorDialog(@StringRes description: Int) {
        val title = getString(R.string.attention)
        val message = getString(description)
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated errors never stack; while one is visible, a later message is dropped.
        if (errorDialog == null || !errorDialog!!.isShowing) {
            errorDialog = prepareDialog(title, message).apply {
                cancelable = false
                leftButtonText = getString(R.string.dialog_ok)
                // Button input goes to a CallbackDispatcher built with code 4 and this fragment.
                inputListener = CallbackDispatcher(4, this@BaseLoadingFragment)
            }
            errorDialog?.show()
        }
    }
}
