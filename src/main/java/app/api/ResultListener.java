/*
 * Callback typed by a Result, notified through a no-argument onResult.
 */
package app.api;

public interface ResultListener<R extends Result> {
    void onResult();
}
