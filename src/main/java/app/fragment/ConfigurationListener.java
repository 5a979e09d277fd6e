/*
 * Declares two callbacks: one given a fragment before it attaches, one given a Configuration
 * consumer.
 */
package app.fragment;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import androidx.core.util.Consumer;

public interface ConfigurationListener {
    void onFragmentPreAttached(Fragment fragment);

    void onConfigChanged(Consumer<Configuration> callback);
}
