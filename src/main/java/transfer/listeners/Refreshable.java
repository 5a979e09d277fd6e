package transfer.listeners;

/**
 * Single-method callback; implementers decide what refresh reloads and when.
 */
public interface Refreshable {

    void refresh();
}
