package app.fragment;

import android.content.res.Configuration;

import androidx.fragment.app.b0_2;

import util.IgnoreStringLambda;

/**
 * Receives the fragment before it attaches, and configuration changes through a callback.
 */
public interface ConfigurationListener {
    void onFragmentPreAttached(b0_2 fragment);

    void onConfigChanged(IgnoreStringLambda<Configuration> callback);
}
