package app.fileviewer;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM;


import okhttp3.ResponseBody;


/**
 * Serves both as the result callback for the PDF viewer's save picker and as the observer of its
 * viewer state. A true picker result sends a PDF download event named after the host's image name,
 * a false one shows a failure toast, and either way the result is logged. State updates show or
 * cancel the host's helper dialog, toast a downloaded message on Hidden, and on Show hand a
 * non-null response body to the PDF save routine.
 */
public final class FileSelectObserver implements ActivityResultCallback<Boolean>, Observer {
    public final PdfViewerFragment host;

    public FileSelectObserver(PdfViewerFragment pdfViewerFragment) {
        this.host = pdfViewerFragment;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        Boolean bl = (Boolean) obj;
        PdfViewerFragment host = this.host;
        if (bl.booleanValue()) {
            host.getViewModel().handleEvent(new FileAction.DownloadFile(host.getImageName(), "pdf"));
        } else {
            // Toast duration 0 is the short length.
            Toast.makeText(host.requireContext(), "Fail", 0).show();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("permissions -> ");
        stringBuilder.append(bl);
        Log.d("FILESELECTLOG", stringBuilder.toString());
    }

    @Override
    public final void onChanged(Object obj) {
        ViewerState viewerState = (ViewerState) obj;
        PdfViewerFragment host = this.host;
        if (viewerState instanceof ViewerState.Loading) {
            if (((ViewerState.Loading) viewerState).isLoading()) {
                // The helper dialog can be null, and then loading changes are simply not shown.
                Dialog myDialogFragment = host.helper;
                if (myDialogFragment != null) {
                    myDialogFragment.show();
                }
            } else {
                Dialog myDialogFragment = host.helper;
                if (myDialogFragment != null) {
                    myDialogFragment.cancel();
                }
            }
        } else if (viewerState instanceof ViewerState.Hidden) {
            Toast.makeText(host.requireContext(), host.getString(R.string.file_downloaded), 0).show();
        } else if (viewerState instanceof ViewerState.Show) {
            ResponseBody body = ((ViewerState.Show) viewerState).getBytes();
            // A Show state without a body does nothing.
            if (body != null) {
                // The PDF is saved to a file and shown in the PDF view.
                PdfSaveCoroutineKt.pdfSaveCoroutine(host, body);
            }
        }
    }
}
