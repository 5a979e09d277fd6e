/*
 * Declares a single no-argument callback, onSelected.
 */
package app.statement.share;

public interface SelectionCallback {
    void onSelected();
}
