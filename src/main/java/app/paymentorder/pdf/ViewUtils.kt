package app.paymentorder.pdf

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens the saved payment order with the apps that take a PDF (share, save elsewhere, print).
 */
object ViewUtils {
    fun openPDF(uri: Uri?, fragment: Fragment) {
        // Without a saved file there is nothing to hand on.
        if (uri == null) return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
