/*
 * Forwards a row's content id to the view's onFileRemoved callback, and does nothing when none is
 * set.
 */
package app.filelist

import az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView

class FileRemoveListener(private val fileListView: FileListView) : (String) -> Unit {
  override fun invoke(contentId: String) {
    fileListView.onFileRemoved?.invoke(contentId)
  }

}
