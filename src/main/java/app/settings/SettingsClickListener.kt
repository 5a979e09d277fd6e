/*
 * Handles several settings-screen clicks, choosing behaviour by the action code passed at
 * construction. Code 0 goes back, and code 1 builds and shows a bottom sheet with one row per
 * entry in LanguageOptions.languages. Any other code opens PinSetterActivity for changing the PIN.
 */
package app.settings

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.BottomSheetClickListener
import app.dialog2.LanguageOptions
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity
import az.unibank.mbanking.corporate.ui.other.settings.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The action is fixed when the listener is created; the clicked view is never read.
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                // This may be null if the sheet layout lacks that id; rows are then inflated but
                // never added.
                val container = dialog.findViewById<LinearLayout>(R.id.dialogContainer)
                LanguageOptions.languages.forEach { model ->
                    val itemView = activity.layoutInflater.inflate(R.layout.item_title_arrow, container, false)
                    val txtTitle = itemView.findViewById<TextView>(R.id.txtTitle)
                    val rltInformation = itemView.findViewById<ConstraintLayout>(R.id.rltInformation)
                    val modelName = model.name
                    // A language with a null name shows an empty title.
                    txtTitle.text = if (modelName != null) modelName else ""
                    rltInformation.setOnClickListener(BottomSheetClickListener(model, activity, dialog, 1))
                    container?.addView(itemView)
                }
                dialog.show()
            }
            else -> {
                activity.startActivity(
                    Intent(activity, PinSetterActivity::class.java).apply {
                        // The extra lets PinSetterActivity tell a PIN change apart from its other
                        // launches.
                        putExtra("isPinChange", true)
                    },
                )
            }
        }
    }
}
