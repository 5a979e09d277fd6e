package app.token;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/** Told of each installation state reached; returns true when it has handled it. */
public interface ErrorHandler {
    boolean shouldRetry(Exception e);

    boolean handleFailedStatus(PersistedInstallationEntry tokenModel);
}
