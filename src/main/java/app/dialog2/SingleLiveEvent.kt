package app.dialog2

import androidx.lifecycle.u_2
import androidx.lifecycle.y_2
import androidx.lifecycle.z
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : y_2<T>() {

    private val hasValue = AtomicBoolean()

    override fun e(owner: u_2, observer: z<in T>) {
        super.e(owner) {
            if(hasValue.compareAndSet(true, false))
                observer.j(it)
        }
    }

    override fun j(value: T?) {
        hasValue.set(true)
        super.j(value)
    }
}
