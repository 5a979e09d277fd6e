/*
 * Component contract that performs member injection for the PIN change OTP fragment.
 */
package app.cardpin;

public interface PinOtpInjector {
    void injectChangePinOtpFragment();
}
