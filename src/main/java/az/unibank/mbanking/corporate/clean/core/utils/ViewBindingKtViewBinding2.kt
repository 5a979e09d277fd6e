/*
 * Implements every DefaultLifecycleObserver callback with an empty body, so a lifecycle this is
 * registered on delivers create, start, resume, pause, stop and destroy events that cause no
 * action.
 */
package az.unibank.mbanking.corporate.clean.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewBindingKtViewBinding2: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
