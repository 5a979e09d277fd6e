/*
 * A ViewModelProvider factory that builds view models only from registered InitializerEntry
 * objects, matched by exact class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    vararg val initializers: InitializerEntry<*>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // Every entry is scanned, so if several are registered for the same class, the last one
        // wins.
        initializers.map {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer(extras) as? ViewModel
            }
        }
        // This throws IllegalArgumentException when no entry matches, or when the matching
        // initializer does not return a ViewModel.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel as T
    }
}
