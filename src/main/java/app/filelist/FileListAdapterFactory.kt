/*
 * Builds a FileListAdapter whose remove and select callbacks forward to the given FileListView, in
 * the order the constructor expects.
 */
package app.filelist

import az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView

class FileListAdapterFactory(private val fileListView: FileListView) : () -> FileListAdapter {
  override fun invoke(): FileListAdapter {
    val selectListener = FileSelectListener(this.fileListView)
    val removeListener = FileRemoveListener(this.fileListView)
    return FileListAdapter(removeListener, selectListener)
  }
}
