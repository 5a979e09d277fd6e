/*
 * Routes a click in the image viewer to one of two actions fixed when the handler is built. Action
 * 0 dismisses the host fragment. Any other value sends a download event to the host's view model,
 * carrying the host's file name and file type.
 */
package app.fileviewer;

import android.view.View;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM;

public final class ClickHandler implements View.OnClickListener {
    // 0 closes the dialog, any other value requests the download
    public final int action;
    public final ImageViewerFragment host;

    public ClickHandler(ImageViewerFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ImageViewerFragment this_ = this.host;
        switch (this.action) {
            case 0:
                this_.dismiss();
                return;
            default:
                this_.getViewModel().handleEvent(new FileAction.DownloadFile(this_.getFileName(), this_.getFileType()));
                return;
        }
    }
}
