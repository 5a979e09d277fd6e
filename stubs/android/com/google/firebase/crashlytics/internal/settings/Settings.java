// Stand-in for firebase-crashlytics' settings (the library is not served here): the value the
// bundled report persistence (y9/a_2.java) reads, the most event files kept per session.
package com.google.firebase.crashlytics.internal.settings;

public final class Settings {
    public final SessionData sessionData;

    public Settings(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public static final class SessionData {
        public final int maxCustomExceptionEvents;

        public SessionData(int maxCustomExceptionEvents) {
            this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        }
    }
}
