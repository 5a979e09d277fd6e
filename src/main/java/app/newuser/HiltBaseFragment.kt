package app.newuser

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment

/** Base of the new-user screen: a binding fragment with the dialogs of BaseDialogFragment. */
abstract class HiltBaseFragment<VB : ViewBinding> : BaseDialogFragment<VB>()
