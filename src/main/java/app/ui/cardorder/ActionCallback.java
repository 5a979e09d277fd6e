/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package app.ui.cardorder;

public interface ActionCallback {
    void onAction();
}
