// Stand-in for firebase-crashlytics' report model (the library is not served here): a session event
// with its time and type, which the bundled report persistence (y9/a_2.java) stores as JSON.
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {
    private CrashlyticsReport() {
    }

    public static final class Session {
        private Session() {
        }

        public static final class Event {
            private final long timestamp;
            private final String type;

            public Event(long timestamp, String type) {
                this.timestamp = timestamp;
                this.type = type;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getType() {
                return type;
            }
        }
    }
}
