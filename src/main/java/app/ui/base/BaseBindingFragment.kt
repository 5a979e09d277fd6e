/*
 * Joins a view binding screen to the Dagger Hilt fragment component by hand. The fragment acts as
 * its own component manager, its context and layout inflater are wrapped by
 * FragmentComponentManager, and its default view model factory is replaced. The context wrapper is
 * made once, either on attach or on the first getContext call, and is then reused.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Binding screen joined to the fragment component, so its view models come from the app's
 * view model factory.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseDocumentFragment<VB, ViewModel>(),
    GeneratedComponentManager<Any> {

    private var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    private var contextFixDisabled = false

    /**
     * Created on first use, which happens through generatedComponent, so no component is built
     * until something asks for it.
     */
    private val componentManager: FragmentComponentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
    }

    override fun getContext(): Context? {
        // Before any wrapper exists, contextFixDisabled is still false, so a fragment with no base
        // context answers null here. Once a wrapper is cached and the fix flag is true, the cached
        // wrapper is returned even without a base context.
        if (super.getContext() == null && !contextFixDisabled) return null
        initContextWrapper()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get a context wrapped around the inflater's, so they can reach the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Computed again on each access, since this property has a getter and no stored value.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = yb.a_2.a(this, super.defaultViewModelProviderFactory)

    private fun initContextWrapper() {
        // The null check makes creation happen only once; the fix flag is read from the same base
        // context at that moment and is not updated later.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}
