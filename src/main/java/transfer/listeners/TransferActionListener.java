package transfer.listeners;

/**
 * A single callback with no arguments for a transfer action.
 */
public interface TransferActionListener {
    void onAction();
}
