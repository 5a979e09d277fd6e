/*
 * Robolectric tests of how the section is entered. A company without an application lands on
 * onboarding; one with an application lands on the dashboard, with its tabs and request list.
 * Tapping a request opens the screen that its status calls for. Tests create an application at a
 * given status with application(...), open the section through openFromOthers, and compare the
 * current destination, at(a), with navigation ids. tapRequest is also called by SoftPosStepsTest.
 */
package az.unibank.mbanking.corporate.softpos;

import static az.unibank.mbanking.corporate.softpos.OnboardScreens.*;
import static az.unibank.mbanking.corporate.softpos.PosScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.requests.RequestListFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.InfoFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.dashboard.DashboardFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding.BaseWebViewFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding.OnboardTapToPhoneFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoFragment;
import com.google.android.material.tabs.TabLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Soft POS jobs S0-S3: the section opened from "others", onboarding, the dashboard and the list of applications. */
@RunWith(RobolectricTestRunner.class)
public class SoftPosOnboardingTest {

    /**
     * Calls TestApp.softPos() once before any test in this class runs; its return value is not
     * used.
     */
    @BeforeClass
    public static void servers() {
        TestApp.softPos();
    }

    @Test
    public void S0_newCompanyOpensOnboarding() {
        TestApp.signIn("ASAN");
        // cancelOpen comes before opening, and the test then expects onboarding rather than the
        // dashboard.
        cancelOpen();
        SingleActivity a = openFromOthers();
        await(a, OnboardTapToPhoneFragment.class);
        assertEquals(R.id.onboardTapToPhoneFragment, at(a));
        // The menu's "reference" lists the company's applications.
        await(a, PelneLinMainFragment.class).getBinding().pelneLinToolbar.toolbarView.getMenu().performIdentifierAction(R.id.reference, 0);
        await(a, RequestListFragment.class);
        assertEquals(R.id.requestsFragment, at(a));
    }

    @Test
    public void S0_instructionShowsTheProcessPage() {
        TestApp.signIn("ASAN");
        // With an application at DRAFT_PERSONAL_INFO the section opens on the dashboard, where the
        // instruction item is expected to be visible.
        application("DRAFT_PERSONAL_INFO");
        SingleActivity a = openFromOthers();
        await(a, DashboardFragment.class);
        android.view.Menu menu = await(a, PelneLinMainFragment.class).getBinding().pelneLinToolbar.toolbarView.getMenu();
        assertTrue(menu.findItem(R.id.instruction).isVisible());
        menu.performIdentifierAction(R.id.instruction, 0);
        InfoFragment info = await(a, InfoFragment.class);
        android.webkit.WebView page = info.requireView().findViewById(R.id.webView);
        // Compares the exact address last loaded into the WebView, including its type query
        // parameter.
        assertEquals("https://online.bank.example/taptophone/api/bypos/content_v2?type=1", shadowOf(page).getLastLoadedUrl());
        // Back from the info page must lead to the dashboard again, not out of the section.
        a.getOnBackPressedDispatcher().onBackPressed();
        await(a, DashboardFragment.class);
    }

    @Test
    public void S1_onboardingTilesOpenInfoAndActivateStartsStep1() {
        TestApp.signIn("ASAN");
        cancelOpen();
        SingleActivity a = openFromOthers();
        OnboardTapToPhoneFragment f = await(a, OnboardTapToPhoneFragment.class);
        RecyclerView tiles = f.requireView().findViewById(R.id.onboardRv);
        // Exactly four onboarding tiles; the first is the one tapped.
        assertEquals(4, tiles.getAdapter().getItemCount());
        tiles.getChildAt(0).performClick();
        settle(a);
        // The tile's info page is a dialog added to the onboarding fragment's child manager under
        // the tag "info"; dismissNow closes it at once, before the activate button is clicked.
        DialogFragment info = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("info");
        assertTrue(info instanceof BaseWebViewFragment);
        info.dismissNow();

        f.requireView().findViewById(R.id.activateServiceBtn).performClick();
        await(a, PersonalInfoFragment.class);
        assertEquals(R.id.personalInfoFragment, at(a));
    }

    @Test
    public void S2_companyWithApplicationSeesDashboardTabs() {
        TestApp.signIn("ASAN");
        String id = application("DRAFT_PERSONAL_INFO");
        SingleActivity a = openFromOthers();
        DashboardFragment d = await(a, DashboardFragment.class);
        assertEquals(R.id.dashboardFragment, at(a));
        TabLayout tabs = d.requireView().findViewById(R.id.tabLayout);
        // Two tabs, in a fixed order: tap to phone first, QR payment second.
        assertEquals(2, tabs.getTabCount());
        assertEquals(a.getString(R.string.tapToPhone), tabs.getTabAt(0).getText().toString());
        assertEquals(a.getString(R.string.qrPayment), tabs.getTabAt(1).getText().toString());
        RequestListFragment list = await(a, RequestListFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // The list fills in after it is shown, so the row for the new id is polled rather than
        // read once.
        TestApp.waitFor("request rows", () -> { settle(a); return row(rows, id) != null; });
    }

    @Test
    public void S3_draftApplicationContinuesAtItsStep() {
        TestApp.signIn("ASAN");
        String id = application("DRAFT_PERSONAL_INFO");
        SingleActivity a = openFromOthers();
        tapRequest(a, id);
        await(a, PersonalInfoFragment.class);
        assertEquals(R.id.personalInfoFragment, at(a));
    }

    /** Rule: each status of the list opens its own next screen. */
    @Test
    public void requestStatusDecidesNextScreen() {
        TestApp.signIn("ASAN");
        // Each case pairs a status with the destination id that its row must open, kept as a
        // string and parsed back for the comparison.
        String[][] cases = {
                {"DRAFT_ACTIVITY_CODE", String.valueOf(R.id.activityCodeFragment)},
                {"DRAFT_OBJECT_CODE", String.valueOf(R.id.objectCodeFragment)},
                {"SIGNATURE_REQUIRED", String.valueOf(R.id.contractFragment)}};
        for (String[] c : cases) {
            String id = application(c[0]);
            SingleActivity a = openFromOthers();
            tapRequest(a, id);
            TestApp.waitFor(c[0] + " screen", () -> { settle(a); return at(a) == Integer.parseInt(c[1]); });
            // Finishes the activity, so the next case opens the section in a new one.
            a.finish();
        }
        TestApp.signIn("ASAN", "1409876541"); // its application 1001 is COMPLETED: read-only screens
        // This company's tax number is passed so that the section opens for the company signed in
        // just above.
        SingleActivity a = openFromOthers("1409876541");
        tapRequest(a, "1001");
        TestApp.waitFor("read-only screen", () -> { settle(a); return at(a) == R.id.staticPersonalInfoFragment; });
    }

    static void tapRequest(SingleActivity a, String id) {
        RequestListFragment list = await(a, RequestListFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // A one-element array, because the lambda cannot assign a local variable; it keeps the row
        // found on the last poll, so the click needs no second lookup.
        View[] row = new View[1];
        TestApp.waitFor("row " + id, () -> { settle(a); return (row[0] = row(rows, id)) != null; });
        row[0].performClick();
    }
}
