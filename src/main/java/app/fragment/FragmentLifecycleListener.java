/*
 * Callbacks that receive a Fragment when it is attached and when it is detached.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {
    void onFragmentAttached(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
}
