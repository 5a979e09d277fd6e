// Stand-in for firebase-crashlytics' SettingsProvider (the library is not served here): the member
// the bundled report persistence (y9/a_2.java) reads.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
    Settings getSettingsSync();
}
