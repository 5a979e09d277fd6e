/*
 * Walks each sign-in route from the welcome screen against MainApiStub. The ASAN route covers the
 * user id, the shown code, the certificate choice and agreement signing. The SMS route by TIN
 * covers the code and its resend timer, the password, and forgotten and first-time passwords; the
 * info links and terms are checked too. Static helpers each return the next screen or intent, so
 * later steps, here and in SessionTest, start from asanToCertificates, otpToPassword, otpSignIn,
 * forgotToSetPassword or otherUserByOtp. The stub sets each outcome: tests choose asanSigns,
 * asanUserCancels or asanExpires before the ASAN wait and type lastAsanCode or lastOtp as the
 * server issued them.
 */
package az.unibank.mbanking.corporate.auth;

import static az.unibank.mbanking.corporate.auth.Flow.click;
import static az.unibank.mbanking.corporate.TestApp.started;
import static az.unibank.mbanking.corporate.auth.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.base.PrefsProvider;
import app.dialog2.MessageDialog;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.UserCertificate;
import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity;
import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity;
import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity;
import az.unibank.mbanking.corporate.ui.auth.EnterPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.InitialPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.LoginActivity;
import az.unibank.mbanking.corporate.ui.auth.OtpFragment;
import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.SetPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.PaymentPathProvider;
import stub.server.MainApiStub;

/** Jobs A1-A8 and A11: from the welcome screen through the sign-in screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * A second phone and ASAN id known to the stub, used by A5 and the first-time password tests.
     */
    static final String OTHER_PHONE = "551234567", OTHER_ASAN_ID = "654321";
    /**
     * Set in setUp; the static helpers call TestApp.server() themselves.
     */
    MainApiStub server;

    @Before
    public void setUp() {
        server = TestApp.server();
        DeviceKeyStore.install();
        Flow.device();
        TestApp.usePrefsOfCurrentApp();
        PaymentPathProvider.saveUserToken(null);
    }

    static String phone() {
        // Drops the first four characters of TestApp.PHONE; A6 compares the same suffix with the
        // number the server received.
        return TestApp.PHONE.substring(4);
    }

    @Test
    public void A1_becomeCustomerOpensTheBanksPage() {
        WelcomeActivity welcome = TestApp.launch(WelcomeActivity.class, Flow.intent(WelcomeActivity.class));
        welcome.binding.btnNotHave.performClick();
        Intent browser = shadowOf(welcome).getNextStartedActivity();
        // The button opens an outside page with an ACTION_VIEW intent rather than a screen of the
        // app.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://online.corporate.example/login", browser.getDataString());
    }

    @Test
    public void A2_loginStartsWithAnAnonymousDeviceToken() {
        WelcomeActivity welcome = TestApp.launch(WelcomeActivity.class, Flow.intent(WelcomeActivity.class));
        welcome.binding.btnLogin.performClick();
        Intent login = started(LoginActivity.class);
        // The welcome screen fetched the anonymous token before starting login; it travels in the
        // tempToken extra, and a SecureId is saved in the secondary prefs.
        assertNotNull(login.getStringExtra("tempToken"));
        assertNotNull(PrefsProvider.getSecondaryPrefs().getValueString("SecureId"));
        LoginActivity screen = TestApp.launch(LoginActivity.class, login);
        // The phone screen must hold the same token the intent carried.
        assertEquals(login.getStringExtra("tempToken"), Flow.waitForScreen(screen, PhoneFragment.class).getTempToken());
    }

    /** Phone + ASAN user id, the code shown while ASAN Imza is asked, then the certificates. */
    Intent asanToCertificates(String phone, String asanId) {
        // The stub is told to accept the ASAN request before the request is sent.
        server.asanSigns();
        LoginActivity login = Flow.login();
        PhoneFragment p = Flow.submitPhone(login, phone, asanId, false);
        Intent asan = started(AsanAuthActivity.class);
        AsanAuthActivity wait = TestApp.launch(AsanAuthActivity.class, asan);
        // The code on screen must match the one the stub issued.
        assertEquals(server.lastAsanCode(), ((android.widget.TextView) wait.findViewById(R.id.txtCode)).getText().toString());
        // Six seconds of looper time let the app's polling reach the stub's answer.
        Flow.wait(Duration.ofSeconds(6));
        return started(AsanCertificateSelectorActivity.class);
    }

    static int row(Intent selector, String tin) {
        @SuppressWarnings("unchecked")
        List<UserCertificate> certs = (List<UserCertificate>) selector.getSerializableExtra("certificates");
        // The index comes from the intent's certificates list and is then used as the adapter
        // position, so both must be in the same order.
        for (int i = 0; i < certs.size(); i++) if (tin.equals(certs.get(i).getOrgCode())) return i;
        throw new AssertionError("no certificate of " + tin);
    }

    @Test
    public void A3_asanLoginEndsInPinSetupThenMain() {
        Intent selector = asanToCertificates(phone(), TestApp.ASAN_ID);
        AsanCertificateSelectorActivity pick = TestApp.launch(AsanCertificateSelectorActivity.class, selector);
        Flow.tapRow(pick.findViewById(R.id.recyclerView), row(selector, TestApp.TIN));
        Intent pinSetter = started(PinSetterActivity.class);
        // The saved auth method records which route was used.
        assertEquals("ASAN", PaymentPathProvider.getAuthMethod());
        Flow.setPin(pinSetter, "1357");
    }

    @Test
    public void A3_asanCancelledOrExpiredReturnsToWelcome() {
        int[] messages = {R.string.asan_canceled, R.string.asan_expire_message};
        Runnable[] outcomes = {server::asanUserCancels, server::asanExpires};
        // Paired by index: run 0 cancels and expects asan_canceled, run 1 expires and expects
        // asan_expire_message.
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Flow.login();
            // Set after login but before the phone is submitted, so the ASAN request gets this
            // outcome.
            outcomes[i].run();
            PhoneFragment p = Flow.submitPhone(login, phone(), TestApp.ASAN_ID, false);
            AsanAuthActivity wait = TestApp.launch(AsanAuthActivity.class, started(AsanAuthActivity.class));
            Flow.wait(Duration.ofSeconds(6));
            Flow.press(Flow.waitForDialog(wait.getString(messages[i])), wait.getString(R.string.dialog_ok));
            started(WelcomeActivity.class);
        }
        // Leaves the stub on the accepting outcome.
        server.asanSigns();
    }

    @Test
    public void A4_certificatePickShowsNotRegisteredAndAgreements() {
        Intent selector = asanToCertificates(phone(), TestApp.ASAN_ID);
        AsanCertificateSelectorActivity pick = TestApp.launch(AsanCertificateSelectorActivity.class, selector);
        // A TIN with no registration: cancelling the not-registered dialog closes the selector.
        Flow.tapRow(pick.findViewById(R.id.recyclerView), row(selector, "1500000001"));
        Flow.press(Flow.waitForDialog(pick.getString(R.string.not_registered)), pick.getString(R.string.cancel));
        assertTrue(pick.isFinishing());

        // The same intent relaunches a fresh selector for the second case.
        pick = TestApp.launch(AsanCertificateSelectorActivity.class, selector);
        Flow.tapRow(pick.findViewById(R.id.recyclerView), row(selector, "1409876541"));
        MessageDialog sign = Flow.waitForDialog(pick.getString(R.string.signing_agreement_title));
        Flow.press(sign, pick.getString(R.string.show_agreements));
        Intent web = started(WebViewActivity.class);
        assertEquals(server.url() + "api/file-managment/terms-and-conditions", web.getStringExtra("url"));
        WebViewActivity agreements = TestApp.launch(WebViewActivity.class, web);
        // The action button on the agreements page goes on to ASAN signing, carrying the picked
        // TIN.
        click(agreements.getWindow().getDecorView(), R.id.btnAction);
        assertEquals("1409876541", started(AsanAuth2Activity.class).getStringExtra("selectedTaxNumber"));
    }

    @Test
    public void A5_agreementSignedWithAsanThenPinSetup() {
        Intent selector = asanToCertificates(OTHER_PHONE, OTHER_ASAN_ID);
        AsanCertificateSelectorActivity pick = TestApp.launch(AsanCertificateSelectorActivity.class, selector);
        Flow.tapRow(pick.findViewById(R.id.recyclerView), row(selector, "1409876541"));
        // Here sign goes straight to AsanAuth2Activity, without opening the agreements.
        Flow.press(Flow.waitForDialog(pick.getString(R.string.signing_agreement_title)), pick.getString(R.string.sign));
        AsanAuth2Activity sign = TestApp.launch(AsanAuth2Activity.class, started(AsanAuth2Activity.class));
        assertEquals(server.lastAsanCode(), ((android.widget.TextView) sign.findViewById(R.id.txtCode)).getText().toString());
        // After the signing poll, the session token and registration token are saved and the PIN
        // setup opens.
        Flow.wait(Duration.ofSeconds(6));
        started(PinSetterActivity.class);
        assertNotNull(PaymentPathProvider.getUserToken());
        assertNotNull(PrefsProvider.getPrimaryPrefs().getValueString("RegistrationToken"));
    }

    /** TIN + phone, then the SMS code typed: the password screen. */
    static EnterPasswordFragment otpToPassword(LoginActivity login) {
        Flow.submitPhone(login, phone(), TestApp.TIN, true);
        OtpFragment otp = Flow.waitForScreen(login, OtpFragment.class);
        // Nothing is clicked after typing, so entering the full code is expected to submit it.
        type(otp.requireView(), R.id.edit_code_real, TestApp.server().lastOtp());
        return Flow.waitForScreen(login, EnterPasswordFragment.class);
    }

    @Test
    public void A6_tinAndSmsCodeLeadToThePassword() {
        LoginActivity login = Flow.login();
        Flow.submitPhone(login, phone(), TestApp.TIN, true);
        OtpFragment otp = Flow.waitForScreen(login, OtpFragment.class);
        // Compared without the first four characters on both sides.
        assertEquals(TestApp.PHONE.substring(4), server.lastOtpPhone().substring(4));
        // The subtitle shows the full number, prefix included.
        assertTrue(otp.getBinding().subtitle.getText().toString().contains(TestApp.PHONE));
        type(otp.requireView(), R.id.edit_code_real, server.lastOtp());
        Flow.waitForScreen(login, EnterPasswordFragment.class);
    }

    /** The whole SMS sign-in: the password, then the PIN setup (what A9/A10 start from). */
    static Intent otpSignIn() {
        LoginActivity login = Flow.login();
        EnterPasswordFragment pw = otpToPassword(login);
        type(pw.requireView(), R.id.passwordEditText, TestApp.PASSWORD);
        click(pw.requireView(), R.id.btnContinue);
        return started(PinSetterActivity.class);
    }

    @Test
    public void A7_passwordGivesTheSessionToken() {
        otpSignIn();
        assertNotNull(PaymentPathProvider.getUserToken().getAccessToken());
        assertEquals("OTP", PaymentPathProvider.getAuthMethod());
        assertNotNull(PrefsProvider.getPrimaryPrefs().getValueString("RegistrationToken"));
    }

    /** "Forgot password" on the password screen: the one-time password sent by SMS typed, then the new password screen. */
    static SetPasswordFragment forgotToSetPassword(LoginActivity login) {
        EnterPasswordFragment pw = otpToPassword(login);
        click(pw.requireView(), R.id.forgotPassword);
        InitialPasswordFragment initial = Flow.waitForScreen(login, InitialPasswordFragment.class);
        // Forgot password sends a new one-time password by SMS; the stub's latest one is typed.
        type(initial.requireView(), R.id.initialPasswordEditText, TestApp.server().lastOtp());
        click(initial.requireView(), R.id.btnContinue);
        return Flow.waitForScreen(login, SetPasswordFragment.class);
    }

    /** The SMS sign-in of the seeded first-time user (no password yet) up to the screen after the code. */
    static LoginActivity otherUserByOtp() {
        LoginActivity login = Flow.login();
        Flow.submitPhone(login, OTHER_PHONE, "1409876541", true);
        OtpFragment otp = Flow.waitForScreen(login, OtpFragment.class);
        type(otp.requireView(), R.id.edit_code_real, TestApp.server().lastOtp());
        // Returns the activity, not a screen, because the screen after the code differs:
        // InitialPasswordFragment the first time, EnterPasswordFragment once a password is set.
        return login;
    }

    @Test
    public void A8_firstPasswordIsSetAfterTheOneTimePasswordIsChecked() {
        LoginActivity login = otherUserByOtp();
        InitialPasswordFragment initial = Flow.waitForScreen(login, InitialPasswordFragment.class);
        type(initial.requireView(), R.id.initialPasswordEditText, "whatever-I-type");
        click(initial.requireView(), R.id.btnContinue);
        // A wrong one-time password shows the server's message and stays on the same screen.
        assertEquals("Wrong password", TestApp.shownMessage().descriptionView.getText().toString());
        assertTrue(Flow.current(login) instanceof InitialPasswordFragment);
        type(initial.requireView(), R.id.initialPasswordEditText, "Start-2468"); // the seed's one-time password
        click(initial.requireView(), R.id.btnContinue);
        SetPasswordFragment set = Flow.waitForScreen(login, SetPasswordFragment.class);
        type(set.requireView(), R.id.newPasswordEditText, "Rauf-2025");
        type(set.requireView(), R.id.repeatPasswordEditText, "Rauf-2025");
        click(set.requireView(), R.id.btnContinue);
        started(PinSetterActivity.class);
        assertNotNull(PaymentPathProvider.getUserToken());

        // The same user signs in again; with a password now set, the code leads to the password
        // screen, which accepts the new password.
        EnterPasswordFragment pw = Flow.waitForScreen(otherUserByOtp(), EnterPasswordFragment.class);
        type(pw.requireView(), R.id.passwordEditText, "Rauf-2025");
        click(pw.requireView(), R.id.btnContinue);
        started(PinSetterActivity.class);
    }

    @Test
    public void A8_forgottenPasswordIsSetAgain() {
        LoginActivity login = Flow.login();
        SetPasswordFragment set = forgotToSetPassword(login);
        type(set.requireView(), R.id.newPasswordEditText, TestApp.PASSWORD);
        type(set.requireView(), R.id.repeatPasswordEditText, TestApp.PASSWORD);
        click(set.requireView(), R.id.btnContinue);
        started(PinSetterActivity.class);
        assertNotNull(PaymentPathProvider.getUserToken());
    }

    @Test
    public void A8_passwordsThatDifferAreRefused() {
        LoginActivity login = Flow.login();
        SetPasswordFragment set = forgotToSetPassword(login);
        type(set.requireView(), R.id.newPasswordEditText, TestApp.PASSWORD);
        // The repeat differs by one trailing character.
        type(set.requireView(), R.id.repeatPasswordEditText, TestApp.PASSWORD + "x");
        click(set.requireView(), R.id.btnContinue);
        android.widget.EditText repeat = set.requireView().findViewById(R.id.repeatPasswordEditText);
        assertEquals(set.getString(R.string.password_not_match_error), String.valueOf(repeat.getError()));
        Flow.wait(Duration.ofSeconds(1));
        // A second of looper time shows that nothing starts late either.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void A6_codeCanBeResentOnlyAfterTheTimer() {
        LoginActivity login = Flow.login();
        Flow.submitPhone(login, phone(), TestApp.TIN, true);
        OtpFragment otp = Flow.waitForScreen(login, OtpFragment.class);
        String first = server.lastOtp();
        // The resend link is hidden while the timer runs; three minutes of looper time end it.
        assertTrue(otp.getBinding().resend.getVisibility() != View.VISIBLE);
        Flow.wait(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, otp.getBinding().resend.getVisibility());
        otp.getBinding().resend.performClick();
        // Resending issues a new code and hides the link again, and the new code is the one
        // accepted.
        TestApp.waitFor("a new code", () -> !first.equals(server.lastOtp()));
        TestApp.waitFor("resend hidden", () -> otp.getBinding().resend.getVisibility() != View.VISIBLE);
        type(otp.requireView(), R.id.edit_code_real, server.lastOtp());
        Flow.waitForScreen(login, EnterPasswordFragment.class);
    }

    @Test
    public void A11_asanInfoLinksAndTerms() {
        LoginActivity login = Flow.login();
        PhoneFragment p = Flow.waitForScreen(login, PhoneFragment.class);
        p.getBinding().howToGetAsanView.performClick();
        // Each info link opens its page by intent; getNextStartedActivity returns them in the
        // order they were started.
        assertEquals("https://asanimza.az/asan-imza-az/2014/how-to-get-asan-imza_az/", shadowOf(login).getNextStartedActivity().getDataString());
        p.getBinding().whatIsAsanView.performClick();
        assertEquals("https://asanimza.az/asan-imza-az/2013/what-is-the-asan-imza/", shadowOf(login).getNextStartedActivity().getDataString());
        p.getBinding().agreementText.performClick();
        Intent terms = started(WebViewActivity.class);
        WebViewActivity web = TestApp.launch(WebViewActivity.class, terms);
        // The WebView is found by walking the window's views rather than by id.
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(server.url() + "api/file-managment/terms-and-conditions", shadowOf(view).getLastLoadedUrl());
    }

    static WebView findWebView(View v) {
        // Depth-first: returns the first WebView met in child order, or null when the tree has
        // none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
