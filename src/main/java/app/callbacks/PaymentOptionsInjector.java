/*
 * Injection contract the payment options base casts its component to.
 */
package app.callbacks;

import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment;

public interface PaymentOptionsInjector {
    void inject(PaymentInvoiceOptionsFragment fragment);
}
