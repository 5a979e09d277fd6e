package app.base;

import activitycode.FragmentComponent;
import app.activitycode.ActivityCodeInjector;
import app.addmerchant.AddMerchantInjector;
import app.cardpin.ChangeCardPinInjector;
import app.cardpin.PinOtpInjector;
import app.callbacks.PaymentOptionsInjector;
import app.contract.events.ContractEventsInjector;
import app.main.Injectable;
import app.newuser.AddNewUserInjector;
import app.paymentorder.pdf.HopFragmentInjector;
import app.paymentorder.pdf.PaymentOrderFragmentInjector;
import app.payments.ui.Refreshable;
import app.requests.RequestsInjector;
import app.security.SecurityInjector;
import app.lorvebex.LorveBexInjector;
import app.pelnelin.objectcode.PelnelinInjector;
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
import app.userlist.ui.UserListInjector;
import transfer.listeners.BudgetLevelInjector;
import transfer.listeners.TransferActionListener;
import ui.hilt.UiHiltInjector;
import app.fragment2.MerchantListInjector;

/**
 * Fragments cast their component to FragmentInjector (InjectableFragment) or MerchantListInjector
 * (ViewBindingFragment). A component built on this type passes those casts only while both
 * interfaces stay in this list. Dropping one makes that cast throw ClassCastException during
 * attach.
 */
public abstract class ActivityComponentBase implements FragmentInjector, Injectable, FragmentComponent, ActivityCodeInjector, ContractEventsInjector, RegisterDeviceInjector, app.fileviewer.FragmentInjector, app.fileviewer.Injectable, app.pages.FragmentInjector, MerchantListInjector, AddMerchantInjector, AddNewUserInjector, app.fragment3.FragmentInjector, PelnelinInjector, app.personalinfo.FragmentInjector, RequestsInjector, SecurityInjector, LorveBexInjector, UserDetailInjector, UserListInjector, UiHiltInjector, SelectionCallback, EnterPasswordInjector, SignInCallback, SkipCallback, PhoneFragmentInjector, SetPasswordCallback, ChangeCardPinInjector, PinOtpInjector, PaymentOptionsInjector, PaymentOrderFragmentInjector, HopFragmentInjector, BudgetLevelInjector, TransferActionListener, transfer.listeners.Refreshable, app.company.FragmentInjector, Refreshable, ActionCallback, ErrorCallback, CardOrderInjector, yb.a_2.b_2, ac.a_2 {
}
