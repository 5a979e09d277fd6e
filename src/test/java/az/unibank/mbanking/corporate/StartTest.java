/*
 * Launches the app through its launcher intent under Robolectric. A phone with no saved token goes
 * from SessionActivity on to WelcomeActivity, with both sign-in buttons shown. A build tagged
 * test-keys gets the rooted-device message and no next screen.
 */
package az.unibank.mbanking.corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.dialog2.MessageDialog;
import az.unibank.mbanking.corporate.base.BaseApplication;
import az.unibank.mbanking.corporate.ui.auth.SessionActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Job A0: the app starts from the manifest, as a phone starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * The intent a home screen sends to open the app.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void A0_phoneWithoutTokenReachesWelcome() {
        // Points the app at the prefs of this test's new Application, so no token carries over
        // from earlier tests.
        TestApp.usePrefsOfCurrentApp();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // setup drives the activity through its lifecycle to visible, so the start-up decision has
        // been made by the next line.
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class, launcher()).setup().get();
        Intent next = shadowOf(session).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // SessionActivity finishes once it has handed over to WelcomeActivity.
        assertTrue(session.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, welcome.binding.btnLogin.getVisibility());
        assertEquals(View.VISIBLE, welcome.binding.btnNotHave.getVisibility());
    }

    @Test
    public void A0_rootedPhoneIsRefused() {
        // Build.TAGS containing test-keys is the case this test expects the app to refuse.
        ShadowBuild.setTags("release-keys,test-keys");
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class, launcher()).setup().get();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(session.getString(R.string.rooted_device_message), dialog.descriptionView.getText().toString());
        // Refusal means no further activity is started.
        assertEquals(null, shadowOf(session).getNextStartedActivity());
    }
}
