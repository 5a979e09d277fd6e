/*
 * Component contract that performs member injection for the card PIN change fragment.
 */
package app.cardpin;

public interface ChangeCardPinInjector {
    void injectChangeCardPinFragment();
}
