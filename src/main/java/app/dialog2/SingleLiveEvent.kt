/*
 * Delivers each value from setValue once: the flag raised in setValue is cleared by the first
 * observer wrapper to run, and other observers skip that value.
 */
package app.dialog2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val hasValue = AtomicBoolean()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            if(hasValue.compareAndSet(true, false))
                observer.onChanged(it)
        }
    }

    override fun setValue(value: T?) {
        hasValue.set(true)
        super.setValue(value)
    }
}
