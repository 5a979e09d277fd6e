/*
 * Non-scrolling vertical list of attached files. setFilesList turns FileModel data into
 * FileUiModel rows, keeps them in files and hands that list to an adapter built by
 * FileListAdapterFactory. hasRemoveButton is forwarded to the same adapter.
 */
package az.unibank.mbanking.corporate.clean.uikit.components.filelistview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import az.unibank.mbanking.corporate.R

import app.common.SpacingItemDecoration
import app.filelist.FileListAdapter
import app.filelist.FileListAdapterFactory
import app.filelist.FileModel
import app.filelist.FileUiModel

class FileListView : RecyclerView {

    var hasRemoveButton: Boolean = true
    set(value) {
        field = value
        fileAdapter.showRemoveButton = value
    }

    val files: ArrayList<FileUiModel> = arrayListOf()

    var onFileChanged: ((fileContentId: String, fileAttachmentType: String) -> Unit)? = null
    var onFileRemoved: ((fileContentId: String) -> Unit)? = null

    /**
     * Created lazily from this view, and the constructor's adapter assignment is the first access,
     * so it exists before any setter is called from outside.
     */
    private val fileAdapter: FileListAdapter by lazy {
        FileListAdapterFactory(this).invoke()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        val manager = LinearLayoutManager(context)
        layoutManager = manager
        isNestedScrollingEnabled = false
        addItemDecoration(SpacingItemDecoration(R.dimen.dimen_16dp))

        adapter = fileAdapter
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise files is cleared and refilled in
     * place, with missing fields becoming empty strings or size 0. A model with only a name
     * therefore becomes a row with a blank id and extension and a size of 0.
     */
    fun setFilesList(files: List<FileModel>?) {
        if (files == null) {
            return
        }
        this.files.clear()
        val arrayList: ArrayList<FileUiModel> = arrayListOf()
        files.forEach {
            val contentId = it.contentId ?: ""
            val ext = it.fileExtension ?: ""
            val name = it.fileName ?: ""
            val size = it.fileSize ?: 0L
            arrayList.add(FileUiModel(contentId, ext, name, size))
        }
        this.files.addAll(arrayList)
        fileAdapter.setFiles(this.files)
    }
}
