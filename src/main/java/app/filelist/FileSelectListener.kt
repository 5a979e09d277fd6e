/*
 * Forwards a tapped row's file name and extension to the view's onFileChanged callback; when no
 * callback is set, the tap is ignored.
 */
package app.filelist

import az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView

class FileSelectListener(private val fileListView: FileListView) : (String, String) -> Unit {
  override fun invoke(fileName: String, fileExt: String) {
    this.fileListView.onFileChanged?.invoke(fileName, fileExt)
  }
}
