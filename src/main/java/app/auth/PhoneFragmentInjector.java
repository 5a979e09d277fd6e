/*
 * Declares a method that takes the PhoneFragment instance to be injected.
 */
package app.auth;

import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;

public interface PhoneFragmentInjector {

    void injectPhoneFragment(PhoneFragment phoneFragment);
}
