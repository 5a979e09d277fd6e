/*
 * Contract that PaymentOrderHopHiltBase casts its generated component to for injection.
 */
package app.paymentorder.pdf;

public interface HopFragmentInjector {
    public void injectPaymentOrderHopFragment();
}
