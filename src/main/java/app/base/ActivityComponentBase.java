/*
 * Abstract base that gathers a long list of fragment injector, callback and Hilt
 * fragment-component interfaces onto one type. Subclasses must supply the single-letter abstract
 * methods. Every inject method and every callback declared here has an empty body, so calls made
 * through this type change nothing. The only method that does work, getHiltInternalFactoryFactory,
 * takes the result of a(), passes two of its fields to Hilt's InternalFactoryFactory factory
 * method and returns what that builds.
 */
package app.base;

import activitycode.FragmentComponent;
import app.cardpin.ChangeCardPinInjector;
import app.cardpin.PinOtpInjector;
import app.callbacks.PaymentOptionsInjector;
import app.paymentorder.pdf.HopFragmentInjector;
import app.paymentorder.pdf.PaymentOrderFragmentInjector;
import app.payments.ui.Refreshable;
import app.statement.share.SelectionCallback;
import app.ui.cardorder.ActionCallback;
import app.ui.cardorder.CardOrderInjector;
import app.ui.cardorder.ErrorCallback;
import app.ui.device.RegisterDeviceInjector;
import app.auth.EnterPasswordInjector;
import app.auth.PhoneFragmentInjector;
import app.auth.SetPasswordCallback;
import app.auth.SignInCallback;
import app.auth.SkipCallback;
import app.userdetail.UserDetailInjector;
import transfer.listeners.BudgetLevelInjector;
import transfer.listeners.TransferActionListener;
import app.fragment2.MerchantListInjector;

public abstract class ActivityComponentBase implements FragmentInjector, FragmentComponent, RegisterDeviceInjector, app.fileviewer.FragmentInjector, app.fileviewer.Injectable, MerchantListInjector, app.fragment3.FragmentInjector, UserDetailInjector, SelectionCallback, EnterPasswordInjector, SignInCallback, SkipCallback, PhoneFragmentInjector, SetPasswordCallback, ChangeCardPinInjector, PinOtpInjector, PaymentOptionsInjector, PaymentOrderFragmentInjector, HopFragmentInjector, BudgetLevelInjector, TransferActionListener, transfer.listeners.Refreshable, app.company.FragmentInjector, Refreshable, ActionCallback, ErrorCallback, CardOrderInjector, yb.a_2.b_2, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
        personalinfo.FragmentInjector, activitycode.coroutines.Injectable, app.pelnelin.viewmodel.FragmentInjector, ui.hilt.FragmentInjector,
        app.requests.RequestFragmentComponent, app.activitycode.AddActivityCodeFragment_GeneratedInjector {
    // Slots the component class fills; the fragment injectors below have nothing to set.
    public abstract void A(); public abstract void B(); public abstract void C(); public abstract void E();
    public abstract void F(); public abstract void H(); public abstract void I(); public abstract void J();
    public abstract void K(); public abstract void L(); public abstract void N(); public abstract void O();
    public abstract void b(); public abstract void c(); public abstract void d(); public abstract void e();
    public abstract void f(); public abstract void g(); public abstract void h(); public abstract void i();
    /**
     * j is the only abstract slot that takes an argument, a ContractFragment, so its
     * implementation receives the fragment instance.
     */
    public abstract void j(az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment fragment);
    public abstract void k(); public abstract void l(); public abstract void m(); public abstract void n();
    public abstract void o(); public abstract void p(); public abstract void q(); public abstract void r();
    public abstract void s(); public abstract void t(); public abstract void u(); public abstract void v();
    public abstract void w(); public abstract void x(); public abstract void y(); public abstract void z();

    /** The same view model keys and builder, for Hilt's own DefaultViewModelFactories. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Only the b and c fields of a()'s result are handed on, in that order.
        yb.a_2.c_2 factories = a();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(factories.b, factories.c);
    }

    /**
     * Empty body: calling injectFragment, or any of the inject methods below, returns at once
     * without touching the fragment.
     */
    @Override public void injectFragment() {}
    @Override public void injectStaticActivityCodeFragment() {}
    @Override public void injectRegisterDeviceFragment() {}
    @Override public void injectMembers() {}
    @Override public void injectMerchantListFragment() {}
    @Override public void inject() {}
    @Override public void injectStaticPersonalInfoFragment() {}
    @Override public void injectUserDetailFragment() {}
    /**
     * The callbacks in this group (onSelected, onFinished, onSkip, onPasswordSet, onAction,
     * refresh, onError) are no-ops too, so anything that reports to this type gets no response.
     */
    @Override public void onSelected() {}
    @Override public void injectEnterPasswordFragment() {}
    @Override public void onFinished() {}
    @Override public void onSkip() {}
    @Override public void onPasswordSet() {}
    @Override public void injectChangeCardPinFragment() {}
    @Override public void injectChangePinOtpFragment() {}
    @Override public void injectPaymentOrderFragment() {}
    @Override public void injectPaymentOrderHopFragment() {}
    @Override public void injectBudgetLevelClassificationPickerFragment() {}
    @Override public void onAction() {}
    @Override public void refresh() {}
    @Override public void injectOthersFragment() {}
    @Override public void onError() {}
}
