/*
 * Shows files in a RecyclerView, one row per FileUiModel, with its name, upper-cased extension and
 * an optional remove icon. setFiles copies the given list into the adapter's own files list and
 * redraws all rows. Each bind sends row taps to itemClickHandler with the name and extension, and
 * icon taps to removeClickHandler with the content id.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFileListBinding
import java.util.Locale

class FileListAdapter(
    val removeClickHandler: (contentId: String) -> Unit,
    val itemClickHandler: (fileName: String, fileExt: String) -> Unit
) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {
    /**
     * Read during each bind, so a change shows only on rows bound afterwards, such as after the
     * next setFiles call.
     */
    var showRemoveButton: Boolean = true
    val files: ArrayList<FileUiModel> = ArrayList<FileUiModel>()

    fun setFiles(list: List<FileUiModel>) {
        // Identity check: if files itself were passed in, clear would empty it before addAll
        // copies it, leaving the list empty.
        if (list !== files) {
            files.clear()
            files.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        // The binding is created reflectively through its static factory method
        val binding = ItemFileListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.getContext()), parent, false) as ItemFileListBinding
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = this.files[position]
        val showRemoveIcon = this.showRemoveButton
        // The holder is marked not recyclable, so RecyclerView does not put this row's holder back
        // into its reuse pool.
        holder.setIsRecyclable(false)
        val binding = holder.binding
        binding.titleView.text = file.fileName
        // Locale.ROOT keeps the case mapping the same on every device language, so "pdf" always
        // shows as "PDF".
        binding.typeView.text = file.fileExtension.uppercase(Locale.ROOT)
        binding.contentLayout.setOnClickListener {
            this.itemClickHandler(file.fileName, file.fileExtension)
        }
        binding.removeIcon.visibility = if (showRemoveIcon) View.VISIBLE else View.GONE
        binding.removeIcon.setOnClickListener {
            this.removeClickHandler(file.contentId)
        }
    }

    class FileViewHolder(val binding: ItemFileListBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val VIEW_TYPE: Int = 0
        }
    }
}
