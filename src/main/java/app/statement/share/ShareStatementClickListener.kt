/*
 * Handles clicks on the share-statement screen, picking the behaviour from the integer action code
 * given at construction. Code 0 checks the typed e-mail and asks for confirmation before calling
 * the fragment's sendViaEmail. Code 1 opens a bottom sheet of period choices, with each row wired
 * to an ActionClickListener. Code 2 opens the fragment's date picker for the start date, and any
 * other code opens it for the end date. All calls run against the fragment's own members inside a
 * with block.
 */
package app.statement.share

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.dialog2.MessageDialog
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.regex.Pattern

class ShareStatementClickListener(val fragment: ShareStatementFragment,
                                  val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment) {
            when (action) {
                // Validate the e-mail and confirm sending the statement
                0 -> {
                    // binding!! throws if the fragment's view binding has been cleared, so this
                    // branch must only run while the view exists.
                    val emailTxt = binding!!.emailInput.text.toString()
                    // Empty text or text that fails the address pattern shows a toast and returns
                    // before any dialog opens.
                    if (emailTxt.isEmpty() || !Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(emailTxt).matches()) {
                        Toast.makeText(context, getString(R.string.error_correct_email), Toast.LENGTH_SHORT).show()
                        return
                    }
                    MessageDialog(requireContext()).apply {
                        title = getString(R.string.share_statement)
                        description = getString(R.string.share_statement_via_email)
                        leftButtonText = getString(R.string.send_to_email)
                        // The address was read once before the dialog opened, so edits made while
                        // it is showing do not change what gets sent. The dialog is dismissed
                        // before sending.
                        inputListener = MessageDialog.InputListener {
                            dismiss()
                            sendViaEmail(emailTxt)
                        }

                        rightButtonText = getString(R.string.dialog_negative_cancel)
                        rightClickListener = View.OnClickListener { dismiss() }

                        show()
                    }
                }
                // Let the user pick the statement period
                1 -> {
                    BottomSheetDialog(requireContext(), R.style.SheetDialog).apply {

                        setContentView(R.layout.bottom_sheet_dialog)
                        val dialogContainer = findViewById<LinearLayout>(R.id.dialogContainer)
                        val items: List<String> = listOf(getString(R.string.daily), getString(R.string.weekly),
                                        getString(R.string.monthly), getString(R.string.yearly), getString(R.string.your_choice))
                        // The index follows list order, so rows get 0 for daily through 4 for the
                        // custom choice.
                        var index = 0

                        for (item: String in items) {
                            val col = fragment.layoutInflater.inflate(R.layout.dialog_item, dialogContainer, false)
                            val img = col.findViewById<View>(R.id.imgView) as ImageView
                            val text = col.findViewById<View>(R.id.txtTitle) as TextView
                            val btn: LinearLayout = col.findViewById<LinearLayout>(R.id.itemView)!!
                            img.visibility = View.GONE
                            text.setText(item)
                            // Inside apply, this is the BottomSheetDialog, not the click listener,
                            // so each row receives the sheet together with its label and position.
                            btn.setOnClickListener(ActionClickListener(fragment, item, index, this))
                            // dialogContainer is nullable, so if it is missing the rows are
                            // silently dropped while the sheet still shows.
                            dialogContainer?.addView(col)
                            index += 1
                        }

                        show()

                    }
                }
                2 -> showDatePicker("start")
                else -> showDatePicker("end")
            }
        }
    }
}
