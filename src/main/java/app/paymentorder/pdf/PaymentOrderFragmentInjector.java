/*
 * Contract that PaymentOrderHiltBase casts its generated component to for injection.
 */
package app.paymentorder.pdf;

public interface PaymentOrderFragmentInjector {
    public void injectPaymentOrderFragment();
}
