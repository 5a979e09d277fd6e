package transfer.listeners;

/**
 * The fragment component's injector of TransferToBudgetFragment: a single-method callback.
 */
public interface Refreshable {

    void refresh();
}
