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

    /** Puts the tokens that the sign-in ends with ("ASAN" or "OTP") in the app's token store. */
    public static void signIn(String method) {
        String[] tokens = server().signedIn(PHONE, TIN, method, DEVICE);
        PaymentPathProvider.saveUserToken(new UserToken(tokens[0], tokens[1], DEVICE));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's calls run on background threads), at most 15 s. */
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
}
