/*
 * Pairs a ViewModel class with the creation function that ViewModelFactory uses to build it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.k0_2.d
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerEntry<T : ViewModel>(clazz: Class<T>) {
    val viewModelClass: Class<T> = clazz

    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = d.r as (CreationExtras) -> T
}
