/*
 * Declares one no-argument call that injects the merchant list fragment.
 */
package app.fragment2;

public interface MerchantListInjector {
    void injectMerchantListFragment();
}
