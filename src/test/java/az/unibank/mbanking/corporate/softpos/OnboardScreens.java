package az.unibank.mbanking.corporate.softpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static az.unibank.mbanking.corporate.softpos.PosScreens.await;
import static az.unibank.mbanking.corporate.softpos.PosScreens.find;
import static az.unibank.mbanking.corporate.softpos.PosScreens.settle;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.company.OthersFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import session.PaymentPathProvider;

/** What the Soft POS onboarding tests share: the section opened from "others", its screens found, the stand-in set up. */
final class OnboardScreens {
    private OnboardScreens() {}

    /** Signs in by ASAN and opens Soft POS as the user does: MainActivity, the "others" tab, the Soft POS tile. */
    static SingleActivity openFromOthers() {
        return openFromOthers(TestApp.TIN);
    }

    /** As openFromOthers, signed in to the company with this TIN. */
    static SingleActivity openFromOthers(String tin) {
        TestApp.signIn("ASAN", tin);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.others).performClick();
        OthersFragment others = await(main, OthersFragment.class);
        RecyclerView grid = others.requireView().findViewById(R.id.recyclerView);
        View tile = PosScreens.row(grid, main.getString(R.string.soft_post));
        assertNotNull("Soft POS tile", tile);
        tile.performClick();
        SingleActivity a = TestApp.launch(SingleActivity.class, TestApp.started(SingleActivity.class));
        settle(a);
        return a;
    }

    /** The Soft POS section's inner navigation (the tap-to-phone graph). */
    static NavController nav(FragmentActivity a) {
        NavHostFragment host = (NavHostFragment) find(a, az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment.class)
                .getChildFragmentManager().findFragmentById(R.id.tapToPhoneNavHostFragment);
        return host.getNavController();
    }

    static int at(FragmentActivity a) {
        return nav(a).getCurrentDestination().getId();
    }

    // ---- the stand-in's state, set up over its own HTTP calls with the signed-in user's token ----

    /** Calls the Soft-POS stand-in as the signed-in user; returns the HTTP status and body. */
    static String[] call(String method, String path, String json) {
        return call(method, path, "application/json", json == null ? null : json.getBytes(StandardCharsets.UTF_8));
    }

    static String[] call(String method, String path, String type, byte[] body) {
        return TestApp.request(TestApp.softPos().url() + path, PaymentPathProvider.getUserToken().getAccessToken(), method, type, body);
    }

    /** Cancels the company's open application, if any, so the next one starts fresh. */
    static void cancelOpen() {
        call("POST", "pelnelin/status/cancel", null);
    }

    /** The company's settlement account (data.json): the one of branch 148, where step 1's picker looks. */
    static final String ACCOUNT = "AZ68STUB00000000000100007944";

    /** Uploads one small file of the given kind ("license", "object-code", "object-image") to the open application. */
    static void upload(String kind, String name) {
        String body = "--xyz\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + name + "\"\r\n\r\n%PDF-1.4 sample\r\n--xyz--\r\n";
        assertEquals("200", call("POST", "file/upload/" + kind, "multipart/form-data; boundary=xyz", body.getBytes(StandardCharsets.UTF_8))[0]);
    }

    /**
     * A fresh application of the signed-in company, moved on to the given status (the steps before it saved over
     * the stand-in's calls); returns its request id.
     */
    static String application(String status) {
        cancelOpen();
        String body = call("GET", "pelnelin/personal-info", null)[1];
        String id = body.replaceAll(".*\"requestId\":\"(\\d+)\".*", "$1");
        if (status.equals("DRAFT_PERSONAL_INFO")) return id;
        call("POST", "pelnelin/personal-info", "{\"requestId\":\"" + id + "\",\"accountId\":\"" + ACCOUNT
                + "\",\"applicationDetails\":{\"phones\":[],\"emails\":[]}}");
        if (status.equals("DRAFT_ACTIVITY_CODE")) return id;
        call("POST", "pelnelin/business-activity-codes", "{\"activities\":[{\"code\":\"47110\",\"main\":true}],\"description\":\"Shop\"}");
        if (status.equals("DRAFT_OBJECT_CODE")) return id;
        upload("object-code", "lease.pdf");
        upload("object-image", "front.png");
        call("POST", "pelnelin/object-code", "{\"code\":\"TR001\",\"shopName\":\"Example Trade Store\"}");
        assertEquals(status, TestApp.softPos().status(id));
        return id;
    }
}
