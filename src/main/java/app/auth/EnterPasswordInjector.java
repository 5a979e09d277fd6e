/*
 * Hook that HiltEnterPasswordBaseFragment calls on its generated component during one-time
 * injection.
 */
package app.auth;

public interface EnterPasswordInjector {
    void injectEnterPasswordFragment();
}
