/*
 * Handles clicks in the PDF viewer. Action 0 dismisses the host. Any other value opens the system
 * create-document picker through the host's pick launcher, so the user can choose where a PDF file
 * is saved.
 */
package app.fileviewer;

import android.content.Intent;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;

public final class ExportClickHandler implements View.OnClickListener {
    // 0 closes the dialog, any other value starts the PDF export
    public final int action;
    public final PdfViewerFragment host;

    public ExportClickHandler(PdfViewerFragment pdfViewerFragment, int n) {
        this.action = n;
        this.host = pdfViewerFragment;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerFragment this_ = this.host;
        switch (this.action) {
            case 0:
                this_.dismiss();
                return;
            default: {
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/".concat("pdf"));
                // The suggested title ends in the current epoch milliseconds, so a clock reading
                // of 1234 gives taptophone-1234 and repeated exports propose different names.
                intent.putExtra("android.intent.extra.TITLE", "taptophone-" + System.currentTimeMillis());
                // Points the picker at the Documents folder of primary external storage as its
                // starting location; the picker treats this only as a hint.
                intent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildDocumentUri(
                        "com.android.externalstorage.documents", "primary:" + Environment.DIRECTORY_DOCUMENTS));
                this_.getPickLauncher().launch(intent);
                return;
            }
        }
    }
}
