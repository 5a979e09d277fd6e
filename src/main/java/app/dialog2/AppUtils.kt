/*
 * Converts between yyyy-MM-dd and ISO date strings and display formats, formats money amounts, and
 * wraps Android calls for string resources, density, vibration, URLs and a shake animation. Date
 * formatters are single instances on the object, reused by every call except formatDate, which
 * builds its own. The parse-based helpers return an empty string for null or empty input.
 */
package app.dialog2

import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.DisplayMetrics
import android.widget.LinearLayout
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object AppUtils {
    @JvmField val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /** The day written out, as the notification list shows it. */
    val fullDateFormat: SimpleDateFormat get() = longDateFormat
    private val longDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    private val cardExpiryFormat = SimpleDateFormat("MM/yy", Locale.getDefault())
    val dayMonthFormat = SimpleDateFormat("dd.MM", Locale.getDefault())
    private val fullDateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy · HH:mm", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val decimalFormat = DecimalFormat("##.##")

    fun getLocalizedString(view: ContextWrapper?, text: String): String {
        var result = text
        if (view != null) {
            result = try {
                // getIdentifier returns 0 when no string resource has this name, and getString(0)
                // then throws, so unknown keys come back unchanged through the catch.
                view.getString(
                    view.resources.getIdentifier(text, "string", view.packageName)
                )
            } catch (e: Exception) {
                text
            }
        }
        return result
    }

    fun formatAmount(amount: Double?): String {
        var currency = ""
        if (amount != null) {
            // Rounds to cents before formatting: 1234.567 becomes 123456.7, then 123457, then
            // 1234.57.
            val roundedAmount = (amount * 100.0).roundToLong() / 100.0
            // A default DecimalFormat takes the locale's pattern, which groups thousands and drops
            // trailing zero fractions.
            val formatter = DecimalFormat()
            val symbols = formatter.decimalFormatSymbols
            // With a space as the grouping separator, 1234.57 prints as 1 234.57, using the
            // locale's decimal mark.
            symbols.groupingSeparator = ' '
            formatter.decimalFormatSymbols = symbols
            currency = formatter.format(roundedAmount)
            val decimalSeparator = formatter.decimalFormatSymbols.decimalSeparator

            // Whole amounts get two zeros: 1234.0 prints as 1 234 and becomes 1 234.00, while 2.5
            // keeps one digit as 2.5.
            if (!currency.contains(decimalSeparator)) {
                currency += "$decimalSeparator${"00"}"
            }
        }

        return currency
    }

    @JvmStatic
    fun formatApiDate(date: Date): String {
        return apiDateFormat.format(date)
    }

    fun formatCardExpiry(stringDate: String?): String {
        var monthYear = ""

        if (!stringDate.isNullOrEmpty()) {
            // Input must be yyyy-MM-dd, or parse throws a ParseException that reaches the caller;
            // output is month and two-digit year.
            val date = apiDateFormat.parse(stringDate)
            monthYear = cardExpiryFormat.format(date)
        }

        return monthYear
    }

    @JvmStatic
    fun formatIsoToDate(stringDate: String?): String {
        var date = ""
        if (!stringDate.isNullOrEmpty()) {
            // Expects yyyy-MM-dd'T'HH:mm:ss and returns dd.MM.yyyy; any parse failure returns the
            // input unchanged instead of throwing.
            date = try {
                val dateLocal = isoDateTimeFormat.parse(stringDate)
                dateFormat.format(dateLocal)
            } catch (e: Exception) {
                stringDate
            }
        }

        return date
    }

    fun formatIsoToLongDate(stringDate: String?): String {
        var date = ""

        if (!stringDate.isNullOrEmpty()) {
            // Unlike formatIsoToDate, a parse failure here is not caught, and the exception
            // reaches the caller.
            val dateLocal = isoDateTimeFormat.parse(stringDate)
            date = longDateFormat.format(dateLocal)
        }

        return date
    }

    @JvmStatic
    fun formatDate(date: Date): String {
        // Uses the same pattern as dateFormat but builds a new formatter each call, so it shares
        // no instance.
        return SimpleDateFormat(
            "dd.MM.yyyy",
            Locale.getDefault()
        ).format(date)
    }

    fun formatApiToDate(stringDate: String?): String {
        var date = ""
        if (!stringDate.isNullOrEmpty()) {
            // Turns yyyy-MM-dd into dd.MM.yyyy; input that fails to parse throws.
            val dateLocal = apiDateFormat.parse(stringDate)
            date = dateFormat.format(dateLocal)
        }

        return date
    }

    fun toPx(context: Context, dp: Int): Int {
        // Uses logical densityDpi against the 160 baseline: at densityDpi 320, 10 dp -> 20 px.
        val density = context.resources.displayMetrics.densityDpi.toFloat()
        return (dp * (density / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    /**
     * nextInt(999999) yields 0 to 999998 with no zero padding, so the string has one to six
     * digits.
     */
    @JvmStatic
    fun generateRandomNumber(): String = Random().nextInt(999999).toString()

    fun getVibrator(context: Context): Vibrator {
        // From API 31 the vibrator comes from VibratorManager; older versions use the deprecated
        // VIBRATOR_SERVICE lookup.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun openUrl(view: ContextWrapper?, url: String) {
        val openUrlIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // A null view skips the launch silently.
        view?.startActivity(openUrlIntent)
    }

    fun LinearLayout.shake() {
        this.let {
            // Keyframes swing ±25 px, then ±15 and ±6, and return to 0, spread evenly over 250 ms.
            ObjectAnimator.ofFloat(
                it,
                "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            ).apply {
                duration = 250
                start()
            }
        }
    }
}
