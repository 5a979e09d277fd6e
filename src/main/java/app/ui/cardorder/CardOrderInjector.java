/*
 * Single callback that HiltCardOrderFragmentBase.inject runs once on its generated component.
 */
package app.ui.cardorder;

public interface CardOrderInjector {

  void inject();
}
