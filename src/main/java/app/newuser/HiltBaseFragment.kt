package app.newuser

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Base of the new-user screen: a binding fragment with the dialogs of BaseDialogFragment. */
abstract class HiltBaseFragment<VB : ViewBinding> : BaseDialogFragment<VB>(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The app's view-model factory, so the screen's view model gets its repository. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = yb.a_2.a(this, super.defaultViewModelProviderFactory)
}
