package app.status

import android.widget.TextView
import androidx.core.content.ContextCompat
import extensions.dp
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.uikit.components.StatusView

/**
 * Text and colours of a Soft POS application or user status.
 */
object StatusStyle {

    fun textRes(status: String?): Int = when (status) {
        "DRAFT_PERSONAL_INFO", "DRAFT_ACTIVITY_CODE", "DRAFT_OBJECT_CODE" -> R.string.draft
        "IN_PROGRESS" -> R.string.in_progress
        "SIGNATURE_REQUIRED" -> R.string.signature_required
        "IN_BANK" -> R.string.status_in_bank
        "LIMIT_SET" -> R.string.limit_set
        "COMPLETED" -> R.string.status_completed
        "REJECTED" -> R.string.rejected
        else -> R.string.status
    }

    fun colorRes(status: String?): Int = when (status) {
        "COMPLETED", "IN_BANK", "LIMIT_SET" -> R.color.greenColor
        "REJECTED" -> R.color.softpos_red
        else -> R.color.softpos_orange
    }

    /** A light tint of the status group's colour, as colorRes gives the text. */
    @JvmStatic
    fun backgroundColorRes(status: String?): Int = when (colorRes(status)) {
        R.color.greenColor -> R.color.softpos_green_back
        R.color.softpos_red -> R.color.softpos_red_back
        else -> R.color.softpos_status_back
    }

    fun dotColor(status: String?): Int = colorRes(status)

    fun applyColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) = applyColorRes(view, colorRes)

    fun applyDotColor(view: StatusView, colorRes: Int) {
        applyColorRes(view, colorRes)
        view.dotColorRes = colorRes
    }

    /** Converts dp to pixels with the system density. */
    @JvmStatic
    fun dp(value: Int): Int = value.dp

    /** The names the Java observers use: the dot's colour, the status text, dp to pixels. */
    @JvmStatic
    fun dotColorRes(status: String?): Int = colorRes(status)

    @JvmStatic
    fun statusTextRes(status: String?): Int = textRes(status)

    @JvmStatic
    fun dpToPx(value: Int): Int = dp(value)
}
