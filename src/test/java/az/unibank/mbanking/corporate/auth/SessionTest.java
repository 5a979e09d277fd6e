/*
 * Checks the PIN screens, the unlock and the session's upkeep. The PIN is validated, confirmed and
 * stored with its own IV per value, and a PIN in the older single-IV form still unlocks. Wrong
 * PINs count up to a lockout that wipes the session, and biometrics can unlock instead. An expired
 * access token is refreshed, and the app locks after ten minutes away. setUp installs the
 * in-memory key store so the app's KeyStoreCipher can create its "KEY" alias, and decrypt and
 * oldForm read that same key from DeviceKeyStore.KEYS to check stored values exactly.
 */
package az.unibank.mbanking.corporate.auth;

import static az.unibank.mbanking.corporate.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;
import app.base.PrefsProvider;
import app.dialog2.KeyStoreCipher;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.base.BaseApplication;
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.SessionActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.other.settings.SettingsActivity;
import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import session.PaymentPathProvider;

/** Jobs A9, A10 and A12: the PIN, the unlock and the session's upkeep. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        // Called before the app talks to the network; tests that need the server call
        // TestApp.server() again.
        TestApp.server();
        // Must run before KeyStoreCipher makes or looks up keys, or no "AndroidKeyStore" provider
        // is found.
        DeviceKeyStore.install();
        Flow.device();
        TestApp.usePrefsOfCurrentApp();
        // A null token is saved so a test does not begin with a token left by an earlier one.
        PaymentPathProvider.saveUserToken(null);
    }

    /** Stored as "2:" + Base64(IV + ciphertext), a fresh 12-byte IV per value. */
    static String decrypt(String stored) throws Exception {
        // Values without the "2:" prefix are not in the per-value-IV form and fail here.
        assertTrue(stored.startsWith("2:"));
        // After Base64, bytes 0..11 are the IV and the rest is ciphertext plus the 16-byte GCM
        // tag. A 4-character PIN gives 12 + 4 + 16 = 32 bytes.
        byte[] all = Base64.decode(stored.substring(2), Base64.DEFAULT);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        // With the 128-bit tag, a wrong key or IV makes doFinal throw AEADBadTagException rather
        // than return wrong text.
        c.init(Cipher.DECRYPT_MODE, DeviceKeyStore.KEYS.get("KEY"), new GCMParameterSpec(128, all, 0, 12));
        return new String(c.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }

    /** The form PINs were stored in before: Base64 of the ciphertext under the one PUBLIC_IV kept in the prefs. */
    static String oldForm(String pin) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        // The older form used one IV for every value, read from the prefs, so the prefs must
        // already hold PUBLIC_IV when this runs.
        byte[] iv = Base64.decode(PrefsProvider.getPrimaryPrefs().getValueString("PUBLIC_IV"), Base64.DEFAULT);
        c.init(Cipher.ENCRYPT_MODE, DeviceKeyStore.KEYS.get("KEY"), new GCMParameterSpec(128, iv));
        // Unlike what decrypt reads, this has no "2:" prefix and no IV inside the value.
        return Base64.encodeToString(c.doFinal(pin.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    /** Two values encrypted on one device never share an IV, so the same PIN encrypts differently each time. */
    @Test
    public void A9_eachEncryptionHasItsOwnIv() throws Exception {
        TestApp.signIn("OTP");
        Flow.setPin(Flow.intent(PinSetterActivity.class), "2580");
        KeyStoreCipher cipher = KeyStoreCipher.Companion.getInstance();
        // Two encryptions of one PIN differ only if each draws a new IV. The round trip then
        // confirms the layout decrypt expects.
        assertNotEquals(cipher.encrypt("2580"), cipher.encrypt("2580"));
        assertEquals("2580", decrypt(cipher.encrypt("2580")));
    }

    /** A PIN saved in the older form (before the IV was kept with each value) still unlocks. */
    @Test
    public void A10_pinSavedInTheOlderFormUnlocks() throws Exception {
        signedInWithPin("2580");
        // Replaces the PIN setPin stored with the older form of the same PIN, under the same key
        // and the stored PUBLIC_IV.
        PrefsProvider.getPrimaryPrefs().save("ENCRYPTED_PIN_CODE", oldForm("2580"));
        PinCodeActivity lock = TestApp.launch(PinCodeActivity.class, Flow.intent(PinCodeActivity.class));
        Flow.pin(lock, "1111");
        // The wrong PIN is counted, so the older value is really compared and not just accepted;
        // the right PIN must then open MainActivity.
        assertEquals(1, PrefsProvider.getPrimaryPrefs().getValueInt("incorrectPin"));
        Flow.pin(lock, "2580");
        started(MainActivity.class);
    }

    @Test
    public void A9_pinIsConfirmedAndStoredEncrypted() throws Exception {
        TestApp.signIn("OTP");
        Flow.setPin(Flow.intent(PinSetterActivity.class), "2580");
        String stored = PrefsProvider.getPrimaryPrefs().getValueString("ENCRYPTED_PIN_CODE");
        // trim() removes the line break Base64.DEFAULT appends; a PIN kept as plain text would
        // equal "2580".
        assertNotEquals("2580", stored.trim());
        assertEquals("2580", decrypt(stored));
        // Setting a PIN is expected to switch on the app lock flag.
        assertTrue(PrefsProvider.getPrimaryPrefs().getValueBoolean("IS_APP_LOCK_ACTIVE"));
    }

    @Test
    public void A9_pinIsChangedFromSettings() throws Exception {
        TestApp.signIn("OTP");
        Flow.setPin(Flow.intent(PinSetterActivity.class), "2580");
        SettingsActivity settings = TestApp.launch(SettingsActivity.class, Flow.intent(SettingsActivity.class));
        // In this flow, clicking the row with id rltNotification is what starts PinSetterActivity.
        settings.findViewById(R.id.rltNotification).performClick();
        PinSetterActivity change = TestApp.launch(PinSetterActivity.class, started(PinSetterActivity.class));
        // The new PIN and its confirmation in one run.
        Flow.pin(change, "1470" + "1470");
        Flow.press(Flow.waitForDialog(change.getString(R.string.successful_pin_code_set)), change.getString(R.string.dialog_ok));
        assertEquals("1470", decrypt(PrefsProvider.getPrimaryPrefs().getValueString("ENCRYPTED_PIN_CODE")));
        // Changing the PIN from settings finishes the setter without going on to MainActivity,
        // unlike the first setup in setPin.
        assertTrue(change.isFinishing());
        assertFalse(Flow.hasStarted(change, MainActivity.class));
    }

    @Test
    public void A9_pinRulesRefuseRepeatsRunsAndMismatch() {
        TestApp.signIn("OTP");
        PinSetterActivity setter = TestApp.launch(PinSetterActivity.class, Flow.intent(PinSetterActivity.class));
        TextView label = setter.findViewById(R.id.txtPinCodeLabel);
        // One weak PIN of each kind: three repeated digits, an ascending run and a descending run.
        // Each brings the validation dialog and leaves the label on the first entry.
        for (String weak : new String[] {"1112", "5678", "4321"}) {
            Flow.pin(setter, weak);
            Flow.press(Flow.waitForDialog(setter.getString(R.string.pin_code_validation)), setter.getString(R.string.dialog_ok));
            assertEquals(setter.getString(R.string.set_pin), label.getText().toString());
        }
        Flow.pin(setter, "2580");
        // A valid PIN moves the label to confirmation.
        assertEquals(setter.getString(R.string.confirm_pin), label.getText().toString());
        Flow.pin(setter, "2581");
        // A confirmation that differs by one digit sends the label back to the first entry, and no
        // PIN is stored.
        assertEquals(setter.getString(R.string.set_pin), label.getText().toString());
        assertNull(PrefsProvider.getPrimaryPrefs().getValueString("ENCRYPTED_PIN_CODE"));
    }

    /** The SMS sign-in through the screens and the PIN set: what the unlock needs. */
    static void signedInWithPin(String pin) {
        // Sets the PIN on the PinSetterActivity intent that the SMS sign-in itself started.
        Flow.setPin(SignInTest.otpSignIn(), pin);
    }

    @Test
    public void A10_rightPinUnlocks() {
        signedInWithPin("2580");
        PinCodeActivity lock = TestApp.launch(PinCodeActivity.class, Flow.intent(PinCodeActivity.class));
        // The unlock must bring a new access token, so the token before is kept for the comparison
        // after.
        String before = PaymentPathProvider.getUserToken().getAccessToken();
        Flow.pin(lock, "2580");
        started(MainActivity.class);
        assertNotEquals(before, PaymentPathProvider.getUserToken().getAccessToken());
    }

    @Test
    public void A10_biometricUnlocks() {
        // Set before signing in; the canBiometricAuthenticate pref checked next is expected to
        // reflect it.
        fingerprintSensorReady();
        signedInWithPin("2580");
        assertTrue(PrefsProvider.getPrimaryPrefs().getValueBoolean("canBiometricAuthenticate"));
        PinCodeActivity lock = TestApp.launch(PinCodeActivity.class, Flow.intent(PinCodeActivity.class));
        String before = PaymentPathProvider.getUserToken().getAccessToken();
        lock.findViewById(R.id.btnBiometric).performClick();
        TestApp.waitFor("the biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Robolectric reports success to the current prompt's callback, as if a fingerprint had
        // matched.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        started(MainActivity.class);
        assertNotEquals(before, PaymentPathProvider.getUserToken().getAccessToken());
    }

    @Test
    public void A10_threeWrongPinsWipeTheSession() {
        signedInWithPin("2580");
        PinCodeActivity lock = TestApp.launch(PinCodeActivity.class, Flow.intent(PinCodeActivity.class));
        Flow.pin(lock, "1111");
        Flow.pin(lock, "2222");
        // Two wrong PINs give a count of 2.
        assertEquals(2, PrefsProvider.getPrimaryPrefs().getValueInt("incorrectPin"));
        Flow.pin(lock, "3333");
        // The third wrong PIN brings the wrong-attempts dialog. Its OK leads to SessionActivity
        // and then WelcomeActivity, with the PIN and the registration token removed.
        Flow.press(Flow.waitForDialog(lock.getString(R.string.wrong_pin_attemts)), lock.getString(R.string.dialog_ok));
        TestApp.launch(SessionActivity.class, started(SessionActivity.class));
        started(WelcomeActivity.class);
        assertNull(PrefsProvider.getPrimaryPrefs().getValueString("ENCRYPTED_PIN_CODE"));
        assertNull(PrefsProvider.getPrimaryPrefs().getValueString("RegistrationToken"));
    }

    /** Offering the fingerprint doesn't clear the wrong-PIN count (else the lockout never comes). */
    @Test
    public void A10_biometricPromptKeepsTheWrongPinCount() {
        fingerprintSensorReady();
        signedInWithPin("2580");
        PinCodeActivity lock = TestApp.launch(PinCodeActivity.class, Flow.intent(PinCodeActivity.class));
        Flow.pin(lock, "1111");
        Flow.pin(lock, "2222");
        lock.findViewById(R.id.btnBiometric).performClick();
        TestApp.waitFor("the biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Checked while the prompt is up, before any result reaches the app.
        assertEquals(2, PrefsProvider.getPrimaryPrefs().getValueInt("incorrectPin"));
    }

    private static void fingerprintSensorReady() {
        android.hardware.biometrics.BiometricManager sensor =
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(sensor)).setCanAuthenticate(true);
    }

    /** A new process (its lock timer starts ten minutes back) with a stored token: Session → Main → PIN → dashboard. */
    @Test
    public void A0_storedTokenOpensMainBehindThePin() {
        signedInWithPin("2580");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Ten minutes back reaches the lock limit: in A12_appLocksAfterTenMinutesAway, 9 minutes
        // away does not lock and 10 does.
        app.setLastActiveTime(System.currentTimeMillis() - Duration.ofMinutes(10).toMillis());
        // The intent a home-screen launcher sends.
        TestApp.launch(SessionActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        TestApp.launch(MainActivity.class, started(MainActivity.class));
        PinCodeActivity lock = TestApp.launch(PinCodeActivity.class, started(PinCodeActivity.class));
        Flow.pin(lock, "2580");
        started(MainActivity.class);
    }

    @Test
    public void A12_expiredTokenIsRefreshedAndTheCallRetried() {
        TestApp.signIn("OTP");
        String before = PaymentPathProvider.getUserToken().getAccessToken();
        // Only access tokens are made invalid; the refresh token still works, so the app is
        // expected to refresh and retry.
        TestApp.server().expireAccessTokens();
        MainActivity main = TestApp.launch(MainActivity.class, Flow.intent(MainActivity.class));
        TestApp.waitFor("a refreshed token", () -> !before.equals(PaymentPathProvider.getUserToken().getAccessToken()));
        RecyclerView accounts = main.findViewById(R.id.recyclerViewAccounts);
        // The accounts filling in shows the retried call succeeded, and no PIN screen below shows
        // the refresh did not log out.
        TestApp.waitFor("the accounts", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0);
        assertFalse(Flow.hasStarted(main, PinCodeActivity.class));
    }

    @Test
    public void A12_failedRefreshLogsOutToThePin() {
        TestApp.signIn("OTP");
        TestApp.server().expireAccessTokens();
        // With the refresh token expired as well, refreshing fails, and the app should fall back
        // to the PIN screen.
        TestApp.server().expireRefreshTokens();
        NotificationListActivity list = TestApp.launch(NotificationListActivity.class, Flow.intent(NotificationListActivity.class));
        started(PinCodeActivity.class);
    }

    /** Away for the given minutes: the pause is moved back on the app's (wall) clock, which Robolectric does not advance. */
    static void away(ActivityController<?> c, long minutes) {
        // The pause comes first, then the last active time is moved back and the activity resumed.
        // With minutes = 10 the gap looks like 10 minutes although none passed.
        c.pause();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setLastActiveTime(app.getLastActiveTime() - Duration.ofMinutes(minutes).toMillis());
        c.resume();
    }

    @Test
    public void A12_appLocksAfterTenMinutesAway() {
        TestApp.signIn("OTP");
        // Switched on directly, since this test signs in without setting a PIN.
        PrefsProvider.getPrimaryPrefs().save("IS_APP_LOCK_ACTIVE", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, Flow.intent(MainActivity.class)).setup();
        MainActivity main = c.get();
        started(PinCodeActivity.class); // a cold start asks for the PIN
        away(c, 9);
        // hasStarted drains the starts recorded so far, so the PIN screen checked after the second
        // gap must come from that gap.
        assertFalse(Flow.hasStarted(main, PinCodeActivity.class));
        away(c, 10);
        started(PinCodeActivity.class);
    }
}
