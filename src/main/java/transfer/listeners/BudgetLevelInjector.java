/*
 * Declares the one injection call the budget-level picker's component must provide.
 */
package transfer.listeners;

public interface BudgetLevelInjector {
    void injectBudgetLevelClassificationPickerFragment();
}
