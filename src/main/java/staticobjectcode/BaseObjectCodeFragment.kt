package staticobjectcode

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.viewbinding.ViewBinding
import app.ui.binding2.BindingFragment

/**
 * Base of the read-only object code screen: sets the screen up in initData and saves a file
 * through the system "save as" picker, handing the chosen Uri to onFileSelected.
 */
abstract class BaseObjectCodeFragment<VB : ViewBinding> : BindingFragment<VB>(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    private val componentManager by lazy { dagger.hilt.android.internal.managers.FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()


    private val saveLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onFileSelected(result.data?.data)
        }
    }

    override fun onViewCreated(view: View) {
        initData(view)
    }

    abstract fun initData(view: View)

    open fun onFileSelected(fileUri: Uri?) {
    }

    /** Opens the "save as" picker for a file of the given extension. */
    fun saveFile(extension: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_TITLE, "taptophone-${System.currentTimeMillis()}.$extension")
        saveLauncher.launch(intent)
    }

    /** The app's view-model factory, so the screen's view model gets its repositories. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = yb.a_2.a(this, super.defaultViewModelProviderFactory)
}
