package transfer.listeners;

/**
 * The fragment component's injector of TransferToAnotherBankFragment: a single callback with no
 * arguments.
 */
public interface TransferActionListener {
    void onAction();
}
