/*
 * Hooks a lifecycle scope up to its lifecycle, or cancels the receiver scope's job.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun CoroutineScope.registerLifecycleScope(source: LifecycleCoroutineScopeImpl) {
    // Of the lifecycle states, only DESTROYED is ordered below INITIALIZED.
    if (source.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        source.lifecycle.addObserver(source)
    } else {
        coroutineContext[Job]?.cancel()
    }
}
