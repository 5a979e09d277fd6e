/*
 * Tests the Soft POS contract screens, the read-only view of a submitted application and
 * registering this phone as a terminal. Before each test the user signs in by ASAN to the second
 * company. Each test sets the application's status on the server through PosServer, opens
 * SingleActivity with that status, taps the application's row in the request list, and walks the
 * screens by awaiting each fragment before pressing its buttons. Server-side actions such as the
 * ASAN signature are run directly on the server object between screen steps.
 */
package az.unibank.mbanking.corporate.softpos;

import static az.unibank.mbanking.corporate.softpos.PosScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.ChoiceDialog;
import app.requests.RequestListFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.CompleteFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import session.PaymentPathProvider;

/** Jobs S9-S12: the contract read, downloaded and signed; a submitted application read-only; this phone as a terminal. */
@RunWith(RobolectricTestRunner.class)
public class SoftPosContractTest {

    @Before
    public void signIn() {
        // Runs before every test, so each one starts signed in to the company whose application
        // 1001 is completed.
        TestApp.signIn("ASAN", SECOND_TIN);
    }

    /** The application's row of "My applications", tapped. */
    private static SingleActivity openApplication(String status, String id) {
        // The status extra is what the others screen would pass; the request list has to be shown
        // before its row can be found.
        SingleActivity a = open(status);
        RequestListFragment list = await(a, RequestListFragment.class);
        // Rows are matched by the request id text; awaitRow scrolls the list so rows below the
        // fold get made.
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), id).performClick();
        return a;
    }

    @Test
    public void S9_contractIsShownWithTheTokenAndDownloaded() throws Exception {
        String id = PosServer.applicationAwaitingSignature();
        SingleActivity a = openApplication("SIGNATURE_REQUIRED", id);
        ContractFragment contract = await(a, ContractFragment.class);
        WebView page = contract.getView().findViewById(R.id.contractWebView);
        // The page loads asynchronously, so the URL is null until the fragment has asked the
        // WebView to load.
        TestApp.waitFor("the contract page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(TestApp.softPos().url() + "file/contract.html?id=" + id, shadowOf(page).getLastLoadedUrl());
        // The page is fetched with the session's access token as a Bearer header, not through a
        // token in the URL.
        assertEquals("Bearer " + PaymentPathProvider.getToken().getAccessToken(),
                shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));

        contract.getView().findViewById(R.id.downloadContractBtn).performClick();
        // The save-as request is answered with a file URI in the cache folder, so the app writes
        // the contract there.
        Intent saveAs = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saveAs.getAction());
        File out = new File(a.getCacheDir(), "contract-" + id + ".pdf");
        shadowOf(a).receiveResult(saveAs, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        // The toast marks the end of the write; only then is the file's PDF header checked.
        TestApp.waitFor("the saved contract", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.file_downloaded), ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void S10_S12_contractSignedByAsanThenThisPhoneRegistered() {
        String id = PosServer.applicationAwaitingSignature();
        SingleActivity a = openApplication("SIGNATURE_REQUIRED", id);
        ContractFragment contract = await(a, ContractFragment.class);
        contract.getView().findViewById(R.id.signAndContinueBtn).performClick();
        SignContractFragment sign = await(a, SignContractFragment.class);
        // The sign screen must show the code the server last issued; asanSign then completes the
        // signature on the server side.
        assertTrue(texts(sign.getView()).contains(TestApp.softPos().lastAsanCode()));
        TestApp.softPos().asanSign();

        // Signed: the dashboard asks whether this phone takes the payments.
        ChoiceDialog ask = awaitDialog(a, ChoiceDialog.class);
        // After signing, the server moves the application to IN_BANK before the dashboard asks
        // about this phone.
        assertEquals("IN_BANK", PosServer.status(id));
        assertTrue(texts(ask.getDialog().getWindow().getDecorView()).contains(a.getString(R.string.question_use_soft_pos_in_this_device)));
        ask.getDialog().findViewById(R.id.yesButton).performClick();

        RegisterDeviceFragment device = await(a, RegisterDeviceFragment.class);
        // A random ANDROID_ID gives each run a new terminal identity, so a rerun does not register
        // an identity used before.
        String terminal = "tap-" + UUID.randomUUID();
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, terminal);
        ((android.widget.EditText) device.getView().findViewById(R.id.phoneInput)).setText("551234567");
        device.getView().findViewById(R.id.continueBtn).performClick();

        CompleteFragment done = await(a, CompleteFragment.class);
        // The first shown text under the description label is checked against the download
        // instruction.
        assertEquals(a.getString(R.string.credential_description_download), texts(done.getView().findViewById(R.id.labelDescription)).get(0));
        assertEquals(View.VISIBLE, done.getView().findViewById(R.id.carPlayMarket).getVisibility());
    }

    @Test
    public void S11_submittedApplicationIsReadOnly() {
        SingleActivity a = openApplication("COMPLETED", "1001");
        StaticPersonalInfoFragment info = await(a, StaticPersonalInfoFragment.class);
        // Containment is enough, so the first eight characters of the settlement account show the
        // personal-info data has loaded.
        awaitText(a, PosServer.ACCOUNT.substring(0, 8));
        // The status shows on its group's background: green for a completed one.
        assertEquals(R.color.softpos_green_back, ((az.unibank.mbanking.corporate.clean.uikit.components.StatusView) info.getView().findViewById(R.id.staticInfoStatus)).getBackgroundColorRes());
        info.getView().findViewById(R.id.continueBtn).performClick();
        StaticActivityCodeFragment codes = await(a, StaticActivityCodeFragment.class);
        awaitText(a, "4719000");
        codes.getView().findViewById(R.id.continueBtn).performClick();
        StaticObjectCodeFragment object = await(a, StaticObjectCodeFragment.class);
        awaitText(a, "LG002");
        object.getView().findViewById(R.id.continueBtn).performClick();
        // The last read-only screen's continue button closes the section instead of opening
        // another step.
        assertTrue(a.isFinishing());
    }
}
