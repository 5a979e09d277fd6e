/*
 * Shapes the dialog window each time the fragment starts: full width, height wrapped to content,
 * and a transparent background inset on every side; showDialog shows it tagged with the class's
 * simple name.
 */
package app.ui.base2

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.binding2.BindingDialogFragment
import az.unibank.mbanking.corporate.R

abstract class BaseWrapDialogFragment<VB : ViewBinding> :
    BindingDialogFragment<VB>() {
    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This resource background is replaced by the inset drawable set just below.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // 16dp inset converted to pixels
        val backgroundDrawable = InsetDrawable(
            ColorDrawable(Color.TRANSPARENT),
            (16 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        )
        // Adding 0.5 before toInt rounds to the nearest pixel: at density 2.625, 16 × 2.625 + 0.5
        // = 42.5, which truncates to a 42 px inset.
        dialog?.window?.setBackgroundDrawable(backgroundDrawable)
    }

    fun showDialog(fm: FragmentManager) {
        this.show(fm, this::class.simpleName)
    }
}
