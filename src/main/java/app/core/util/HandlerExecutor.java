/*
 * Adapts an Android Handler to Executor by posting each task to the handler's thread.
 */
package app.core.util;

import static java.util.Objects.requireNonNull;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // post returns false when the handler's looper is quitting, which becomes
        // RejectedExecutionException; a null task throws NullPointerException before posting.
        if (!handler.post(requireNonNull(runnable))) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
