/*
 * Single-method contract that InjectableFragment calls to have its fields injected.
 */
package app.base;

public interface FragmentInjector {
    void injectFragment();
}
