/*
 * Coordinates a one-time cancellation. cancel runs the registered listener and then cancels an
 * attached platform CancellationSignal. A listener set after cancellation is called at once. Both
 * methods lock the instance, and setOnCancelListener waits while a cancel callback is still
 * running.
 */
package app.core.util;

import android.os.CancellationSignal;

public final class CancellationController {
    public OnCancelListener onCancelListener;
    public CancellationSignal cancellationSignal;
    public boolean cancelled;
    public boolean inProgress;

    public interface OnCancelListener {
        void onCancel();
    }

    public final void cancel() {
        OnCancelListener listener;
        CancellationSignal signal;
        // only the first thread that calls cancel is going to execute the callback
        synchronized (this) {
            if (cancelled) return;
            cancelled = true;
            inProgress = true;
            listener = onCancelListener;
            signal = cancellationSignal;
        }
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                SignalCompat.cancelSignal(signal);
            }
        }
        finally {
            // Cleared in finally, so waiting threads wake even when a callback throws.
            synchronized (this) {
                inProgress = false;
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            while (inProgress) {
                try {
                    // An interrupt is swallowed and the loop goes back to waiting.
                    wait();
                }
                catch (InterruptedException e) { }
            }
            // Setting the same listener again does nothing, so it is never called twice this way.
            if (onCancelListener == listener) return;
            onCancelListener = listener;
            if (!cancelled || listener == null) return;
        }
        // Called outside the lock, and only when cancellation already happened and the listener is
        // non-null.
        listener.onCancel();
    }

    public static final class SignalCompat {
        public static CancellationSignal createCancellationSignal() {
            return new CancellationSignal();
        }

        public static void cancelSignal(Object cancellationSignal) {
            ((CancellationSignal) cancellationSignal).cancel();
        }
    }
}
