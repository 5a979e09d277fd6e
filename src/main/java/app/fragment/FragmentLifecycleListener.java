package app.fragment;

import androidx.fragment.app.b0_2;

/**
 * Receives the same fragment once on attach and again on detach.
 */
public interface FragmentLifecycleListener {
    void onFragmentAttached(b0_2 fragment);

    void onFragmentDetached(b0_2 fragment);
}
