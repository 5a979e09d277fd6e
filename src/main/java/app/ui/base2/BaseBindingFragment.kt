/*
 * Gives bottom-sheet fragments that use a view binding one shared base type.
 */
package app.ui.base2

import androidx.viewbinding.ViewBinding
import app.ui.binding2.BindingBottomSheetFragment

abstract class BaseBindingFragment<VB: ViewBinding> : BindingBottomSheetFragment<VB>()
