/*
 * Single-method contract that InjectingActivity casts its component to and calls once to inject.
 */
package app.card.ui;

public interface Injectable {
    void inject();
}
