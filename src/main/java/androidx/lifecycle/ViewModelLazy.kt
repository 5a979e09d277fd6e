/*
 * Builds a ViewModel through a ViewModelProvider the first time its value is read, then keeps
 * returning that cached instance.
 */
package androidx.lifecycle

import viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras
) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() {

            var vm = cached
            // The three producers run only on the first read, because later reads find the cached
            // instance.
            if (vm == null) {

                val factory = factoryProducer()
                val store = storeProducer()
                vm = ViewModelProvider(store, factory, extrasProducer()).get(viewModelClass.java)
                cached = vm
            }
            return vm
        }

    /**
     * This stays false until value has been read at least once.
     */
    override fun isInitialized(): Boolean = cached != null

}
