/*
 * Declares the single injection call that BaseHiltFragment makes on its generated component at
 * first attach.
 */
package app.ui.device;

public interface RegisterDeviceInjector {
    void injectRegisterDeviceFragment();
}
