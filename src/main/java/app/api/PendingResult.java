/*
 * Abstract holder typed by a Result, with a nested cancel callback.
 */
package app.api;

public abstract class PendingResult<R extends Result> {

    public interface CancelListener {
        void onCancel();
    }
}
