// Stand-in for firebase-crashlytics' SettingsController (the library is not served here): it hands
// out the settings it was given (the real one fetches them from the server).
package com.google.firebase.crashlytics.internal.settings;

public final class SettingsController implements SettingsProvider {
    private final Settings settings;

    public SettingsController(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Settings getSettingsSync() {
        return settings;
    }
}
