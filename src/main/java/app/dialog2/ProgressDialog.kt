/*
 * Shows the dialog_progress layout in a dialog that back press or outside touches cannot dismiss,
 * with a transparent window background so only the layout shows.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import az.unibank.mbanking.corporate.R

class ProgressDialog : Dialog {
    constructor(context: Context) : super(context) {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        setContentView(v)
        setCancelable(false)
        val w = window!!

        w.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
