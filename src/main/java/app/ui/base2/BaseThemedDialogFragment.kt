/*
 * Fixes the full-screen dialog theme for all subclasses, since getTheme is final.
 */
package app.ui.base2

import androidx.viewbinding.ViewBinding
import app.ui.binding2.BindingDialogFragment
import az.unibank.mbanking.corporate.R

abstract class BaseThemedDialogFragment<VB : ViewBinding> : BindingDialogFragment<VB>() {
    final override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }
}
