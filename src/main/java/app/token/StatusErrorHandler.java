/*
 * Completes a string TaskCompletionSource with the Firebase installation id when an entry reaches
 * one of three statuses. It never asks for a retry.
 */
package app.token;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class StatusErrorHandler implements ErrorHandler {

    public final TaskCompletionSource<String> emitter;

    public StatusErrorHandler(TaskCompletionSource<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final boolean shouldRetry(Exception e) {
        return false;
    }

    @Override
    public final boolean handleFailedStatus(PersistedInstallationEntry tokenModel) {
        // Only unregistered, registered and errored entries emit the id and report the status as handled.
        if (tokenModel.isUnregistered() || tokenModel.isRegistered() || tokenModel.isErrored()) {
            // trySetResult does not throw if the task has already completed, so repeated calls
            // keep the first id.
            this.emitter.trySetResult(tokenModel.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

}
