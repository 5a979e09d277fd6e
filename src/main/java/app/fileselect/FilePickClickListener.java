/*
 * Dispatches a click to one of four fragment actions chosen by a kind fixed at construction:
 * dismissing the dialog, requesting camera permissions, requesting storage permission, or opening
 * the gallery launcher for PDFs.
 */
package app.fileselect;

import android.view.View;

public final class FilePickClickListener implements View.OnClickListener {
    // Selects which button of the fragment this listener serves.
    public final int kind;
    public final FileSelectDialogFragment owner;

    public FilePickClickListener(FileSelectDialogFragment fileSelectDialogFragment, int id) {
        this.kind = id;
        this.owner = fileSelectDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FileSelectDialogFragment fragment = this.owner;
                fragment.dismissDialog();
                return;
            }
            case 1: {
                FileSelectDialogFragment fragment = this.owner;
                // Only starts the permission request; the outcome arrives through that launcher's
                // own callback.
                fragment.permissionLauncher.launch(fragment.cameraPermissions);
                return;
            }
            case 2: {
                FileSelectDialogFragment fragment = this.owner;
                fragment.storagePermissionLauncher.launch(fragment.storagePermission);
                return;
            }
            // Any kind other than 0, 1 or 2 lands here and asks for PDFs.
            default: {
                FileSelectDialogFragment fragment = this.owner;
                fragment.galleryLauncher.launch("application/pdf");
                return;
            }
        }
    }
}
