package az.unibank.mbanking.corporate.softpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.company.OthersFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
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
        Intent[] next = new Intent[1];
        TestApp.waitFor("Soft POS opened", () -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(SingleActivity.class.getName())) next[0] = i;
            return next[0] != null;
        });
        SingleActivity a = TestApp.launch(SingleActivity.class, next[0]);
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

    /** Runs the main looper and lays the window out, so lists make their rows. */
    static void settle(Activity a) {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            ShadowLooper.idleMainLooper();
        }
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Waits until a fragment of this type is shown and resumed, and returns it. */
    static <T extends Fragment> T await(FragmentActivity a, Class<T> type) {
        try {
            TestApp.waitFor(type.getSimpleName(), () -> {
                settle(a);
                T f = find(a, type);
                return f != null && f.getView() != null && f.isResumed();
            });
        } catch (AssertionError e) {
            dump(a.getSupportFragmentManager(), "");
            throw e;
        }
        return find(a, type);
    }

    private static void dump(FragmentManager fm, String indent) {
        for (Fragment f : fm.getFragments()) {
            System.out.println(indent + f.getClass().getName() + " resumed=" + f.isResumed() + " args=" + f.getArguments());
            dump(f.getChildFragmentManager(), indent + "  ");
        }
    }

    // ---- the stand-in's state, set up over its own HTTP calls with the signed-in user's token ----

    /** Calls the Soft-POS stand-in as the signed-in user; returns the HTTP status and body. */
    static String[] call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.softPos().url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + PaymentPathProvider.getUserToken().getAccessToken());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String[] {String.valueOf(code), in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)};
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Cancels the company's open application, if any, so the next one starts fresh. */
    static void cancelOpen() {
        call("POST", "pelnelin/status/cancel", null);
    }

    static final String ACCOUNT = "AZ62STUB00000000000100001944";

    /** Uploads one small file of the given kind ("license", "object-code", "object-image") to the open application. */
    static void upload(String kind, String name) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.softPos().url() + "file/upload/" + kind).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", "Bearer " + PaymentPathProvider.getUserToken().getAccessToken());
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(("--xyz\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + name
                        + "\"\r\n\r\nsample\r\n--xyz--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
