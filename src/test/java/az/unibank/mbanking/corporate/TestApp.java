package az.unibank.mbanking.corporate;

import android.app.Activity;
import android.content.Intent;
import az.unibank.mbanking.corporate.data.model.UserToken;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import session.PaymentPathProvider;
import stub.server.MainApiStub;
import stub.server.SoftPosStub;

/**
 * What the job tests share: the stand-ins of the bank's two servers (started once, on the ports that
 * retrofitclient.properties names), a signed-in start for the jobs that begin after the sign-in, and waiting for the
 * app's background calls to reach the screen.
 */
public final class TestApp {

    /** The seeded user of data.json: phone, ASAN user id, password and the first company's TIN. */
    public static final String PHONE = "+994501234567", ASAN_ID = "123456", PASSWORD = "Secret123", TIN = "1402345671";
    public static final String DEVICE = "robolectric-device";

    private static MainApiStub server;
    private static SoftPosStub softPos;

    private TestApp() {}

    public static synchronized MainApiStub server() {
        if (server == null) {
            server = MainApiStub.start(8089);
            softPos = SoftPosStub.start(8090, server);
        }
        return server;
    }

    public static SoftPosStub softPos() {
        server();
        return softPos;
    }

    /**
     * Puts the tokens that the sign-in ends with ("ASAN" or "OTP") in this test's app as the sign-in keeps them: the
     * session token in the app's token store, the registration token (which the PIN unlock and the company switch use)
     * in its prefs.
     */
    public static void signIn(String method) {
        signIn(method, TIN);
    }

    /** As signIn, for the seeded user's company with the given TIN (e.g. the second company, 1409876541). */
    public static void signIn(String method, String tin) {
        usePrefsOfCurrentApp();
        String[] tokens = server().signedIn(PHONE, tin, method, DEVICE);
        PaymentPathProvider.saveUserToken(new UserToken(tokens[0], tokens[1], DEVICE));
        app.base.PrefsProvider.getPrimaryPrefs().put(tokens[2], "RegistrationToken");
    }

    /** Waits until the app starts an activity of this type (others started meanwhile are passed over); its intent. */
    public static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            return false;
        });
        return found[0];
    }

    /** The app's message dialog, once one is shown. */
    public static app.dialog2.MessageDialog shownMessage() {
        waitFor("a message", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.MessageDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return (app.dialog2.MessageDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's calls run on background threads), at most 15 s. */
    /** No call of the app's HTTP client is under way (their answers may still wait on the main looper). */
    public static boolean callsDone() {
        return ((app.base.AppComponent) ((az.unibank.mbanking.corporate.base.BaseApplication) org.robolectric.RuntimeEnvironment.getApplication())
                .generatedComponent()).okHttpClientProvider.get().dispatcher().runningCallsCount() == 0;
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates the content providers of the manifest that a phone creates when the app's process starts (Robolectric
     * leaves them to the test): Picasso's, which gives Picasso.get() its context.
     */
    public static void startManifestProviders() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * Points the app's cached prefs (app.base.PrefsProvider, read once per process) at the prefs of this test's
     * Application: a phone makes one Application per process, Robolectric makes a new one for each test.
     */
    public static void usePrefsOfCurrentApp() {
        try {
            setLazy("primaryPrefs$delegate", az.unibank.mbanking.corporate.base.BaseApplication.Companion.getPrefs());
            setLazy("secondaryPrefs$delegate", az.unibank.mbanking.corporate.base.BaseApplication.Companion.getSettingsPrefs());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setLazy(String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = app.base.PrefsProvider.class.getDeclaredField(field);
        f.setAccessible(true);
        Object lazy = f.get(null);
        java.lang.reflect.Field v = lazy.getClass().getDeclaredField("_value");
        v.setAccessible(true);
        v.set(lazy, value);
    }

    /**
     * A call to the main-API stand-in as the signed-in user (method, path under the server root such as
     * "api/payments/payments/history", JSON body or null); returns the answer's body. For tests that create the
     * state they start from (e.g. a payment waiting for a signature).
     */
    public static String api(String method, String path, String json) {
        String[] answer = request(server().url() + path, PaymentPathProvider.getUserToken().getAccessToken(), method,
                "application/json", json == null ? null : json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (Integer.parseInt(answer[0]) >= 400) throw new AssertionError(method + " " + path + ": " + answer[0] + " " + answer[1]);
        return answer[1];
    }

    /** One HTTP call to a stand-in with the bearer token and a body of the given type (or none); the status and the answer's text. */
    public static String[] request(String url, String token, String method, String type, byte[] body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("Customer-Id", "IB800817");
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            try (java.io.InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String[] {String.valueOf(code), in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)};
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
