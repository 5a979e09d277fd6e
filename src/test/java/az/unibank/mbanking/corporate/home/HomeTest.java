/*
 * Runs the home screen and its side screens under Robolectric against the server from
 * TestApp.server(), each test starting from the signed-in state built in signedIn. Helpers lay out
 * RecyclerViews by hand so rows exist without a real window, tap bottom-navigation tabs and Others
 * items, and read stored server records through stub() to confirm a screen's action reached the
 * server. Two helpers replace Play services pieces: map marker bitmaps and the fused location
 * client. Most tests follow one path: launch a screen, wait for its data, tap, then check the next
 * started intent, a shown dialog or server state.
 */
package az.unibank.mbanking.corporate.home;

import static az.unibank.mbanking.corporate.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PrefsProvider;
import app.company.OthersFragment;
import app.dialog2.MessageDialog;
import app.home.DashboardFragment2;
import app.payment.create.CreateFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.base.BaseApplication;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity;
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.SessionActivity;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.home.MenuBottomSheetFragment;
import az.unibank.mbanking.corporate.ui.home.StoryActivity;
import az.unibank.mbanking.corporate.ui.notifications.FirebasePushService;
import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity;
import az.unibank.mbanking.corporate.ui.other.CompanyListActivity;
import az.unibank.mbanking.corporate.ui.other.ExchangeRatesActivity;
import az.unibank.mbanking.corporate.ui.other.ProfileActivity;
import az.unibank.mbanking.corporate.ui.other.location.LocationDetailsActivity;
import az.unibank.mbanking.corporate.ui.other.location.LocationsActivity;
import az.unibank.mbanking.corporate.ui.other.settings.SettingsActivity;
import com.auth0.android.jwt.JWT;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import session.PaymentPathProvider;

/** Jobs H1-H12: the home screen and the "other" screens, signed in, against the main-API stub. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The Robolectric application, reset before each test; signIn and several tests cast it to
     * BaseApplication.
     */
    private Application app;

    @Before
    public void signedIn() {
        // Runs in this order: bind prefs to the current app, start manifest providers, sign in
        // with OTP. H6 signs in again with ASAN to reach the other branch.
        app = RuntimeEnvironment.getApplication();
        TestApp.usePrefsOfCurrentApp();
        TestApp.startManifestProviders();
        signIn("OTP");
    }

    /** Signed in as the PIN setter leaves it: the app lock is on and its pause restarted the lock timer. */
    private void signIn(String method) {
        TestApp.signIn(method);
        // Tests that need the other branch set IS_APP_LOCK_ACTIVE back to false, as the app lock
        // test does.
        BaseApplication.Companion.getPrefs().save("IS_APP_LOCK_ACTIVE", true);
        ((BaseApplication) app).setLastActiveTime(0);
    }

    private MainActivity main() {
        // Each call launches a new MainActivity, so tests that call it twice get two instances and
        // must use the one they hold.
        return TestApp.launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** The list laid out on the screen's width: the row at this position, or null while the list has none. */
    private static View row(RecyclerView list, int position) {
        // Measuring at exactly 1080 wide and at most 4000 high, then laying out, gives the list a
        // size, which findViewHolderForAdapterPosition needs. Rows outside that area stay unbound,
        // hence the scrollToPosition calls before far rows are tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Returns null while the adapter has no item at that position or its row is not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void tapRow(RecyclerView list, int position) {
        // Polls with a fresh layout each time, then lays out once more to click, so a missing row
        // fails by timeout instead of a NullPointerException.
        TestApp.waitFor("row " + position, () -> row(list, position) != null);
        row(list, position).performClick();
    }

    private static void tapTab(MainActivity main, int id) {
        // The tab is clicked through its view, then the main looper is drained so the fragment
        // transaction commits before callers read the container.
        main.binding.bottomNavigationView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private OthersFragment others(MainActivity main) {
        tapTab(main, R.id.others);
        // The cast assumes the Others tab puts an OthersFragment in R.id.container; anything else
        // throws ClassCastException.
        return (OthersFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the Others item with this value (MockCreate's numbers, not positions). */
    private static void tapOther(OthersFragment others, int value) {
        // Rebuilds the list from MockCreate for the fragment's context, so the index of the
        // matching value is used as the row position to tap.
        List<?> items = az.unibank.mbanking.corporate.data.local.MockCreate.INSTANCE.getOtherList(others.requireContext());
        for (int i = 0; i < items.size(); i++) {
            if (((az.unibank.mbanking.corporate.data.local.IconItem) items.get(i)).getValue() == (Integer) value) {
                tapRow(others.requireView().findViewById(R.id.recyclerView), i);
                return;
            }
        }
        // An unknown value fails the test here instead of tapping nothing.
        throw new AssertionError("no item " + value);
    }

    /** A field of the seeded user's (or a notice's) state in the stub, as the server keeps it. */
    private static Object stub(String list, int index, String field) {
        // list, index and field address a stored record; for example, H3 reads users 0 fcmToken
        // and H4 reads notifications 2 read.
        return TestApp.server().state(list, index, field);
    }

    /** The phone's Play services draw map markers from bitmaps; this stands in for its marker factory. */
    private static void playServicesMapMarkers() {
        // Passes BitmapDescriptorFactory.zza an implementation whose every method returns its
        // argument wrapped with ObjectWrapper.wrap, or the string "default" for the no-argument
        // one. H7 installs it before LocationsActivity is launched.
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(new com.google.android.gms.internal.maps.zzi() {
            private com.google.android.gms.dynamic.IObjectWrapper wrap(Object o) { return com.google.android.gms.dynamic.ObjectWrapper.wrap(o); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zzd() { return wrap("default"); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zze(float hue) { return wrap(hue); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zzf(String s) { return wrap(s); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zzg(android.graphics.Bitmap b) { return wrap(b); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zzh(String s) { return wrap(s); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zzi(String s) { return wrap(s); }
            @Override public com.google.android.gms.dynamic.IObjectWrapper zzj(int id) { return wrap(id); }
            @Override public android.os.IBinder asBinder() { return null; }
        });
    }

    /** The phone's Play services location (the host has none): its last fix is this point. */
    private static void playServicesLastLocation(LocationsActivity activity, double latitude, double longitude) {
        // The "fused" provider name and the given latitude and longitude make up the fix that
        // getLastLocation returns.
        android.location.Location fix = new android.location.Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Class<?> type = com.google.android.gms.location.FusedLocationProviderClient.class;
        // A dynamic proxy implements FusedLocationProviderClient. getLastLocation returns a
        // completed Task holding the fix, and every other method throws
        // UnsupportedOperationException, so a call to any other method fails the test at once.
        Object client = java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getLastLocation")) return com.google.android.gms.tasks.Tasks.forResult(fix);
            throw new UnsupportedOperationException(method.getName());
        });
        try {
            // Replaces the activity's private fusedLocationClient field by reflection; H7 does
            // this before delivering the granted permission result.
            java.lang.reflect.Field f = LocationsActivity.class.getDeclaredField("fusedLocationClient");
            f.setAccessible(true);
            f.set(activity, client);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test as an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    // ---- jobs ----

    @Test
    public void H1_dashboardShowsAccountsCardsUnsignedCountAndLastActionsAndOpensDetails() {
        MainActivity main = main();
        DashboardFragment2 dash = (DashboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for three things together: the accounts list is non-empty, last actions have
        // items, and the title mentions documents to sign.
        TestApp.waitFor("accounts, unsigned count and last actions", () -> !dash.getAccountList().isEmpty()
                && dash.getLastActionsAdapter().getItemCount() > 0
                && dash.getBinding().titleView.getText().toString().contains("documents to sign"));
        tapRow(dash.getBinding().recyclerViewAccounts, 0);
        // started() yields the intent for AccountDetailsActivity; the tapped first row passes
        // position 0.
        assertEquals(0, started(AccountDetailsActivity.class).getIntExtra("position", -1));

        // Switching the radio group to cards starts the card load that the next wait polls for.
        dash.getBinding().radioGroup.check(R.id.rdbCard);
        TestApp.waitFor("cards", () -> !dash.getCardList().isEmpty());
        assertEquals(View.VISIBLE, dash.getBinding().lytCardContainer.getVisibility());
        // the company's three cards, then the "add" tile, which orders a card
        assertEquals(4, dash.getCardList().size());
        // Row 3 is scrolled into view first, because row() only finds holders inside the laid-out
        // area.
        dash.getBinding().recyclerViewCards.scrollToPosition(3);
        tapRow(dash.getBinding().recyclerViewCards, 3);
        // The add tile starts MigrationActivity with flow 5.
        assertEquals(5, started(MigrationActivity.class).getIntExtra("flow", -1));

        dash.getBinding().recyclerViewCards.scrollToPosition(0);
        tapRow(dash.getBinding().recyclerViewCards, 0);
        Intent open = started(CardDetailsActivity.class);
        assertEquals(0, open.getIntExtra("position", -1));
        // the card blocked on its screen, then back: the dashboard's cards are reloaded
        CardDetailsActivity card = TestApp.launch(CardDetailsActivity.class, open);
        TestApp.waitFor("the card", () -> !card.cards.isEmpty());
        card.binding.footerLayout.performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContainer)).getChildAt(0).findViewById(R.id.itemView).performClick();
        // The finally block calls the unblock API for the card, so the server's card is unblocked
        // even when an assertion here fails.
        try {
            TestApp.waitFor("the card blocked", () -> card.cards.get(0).getCardInfo().getClientLocked());
            card.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(card.isFinishing());
            // The card's result code and intent are handed to MainActivity through the shadow's
            // receiveResult, as if the card screen had returned normally.
            shadowOf(main).receiveResult(open, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
            // Size 4 again means the reload still holds three cards plus the add tile, with card 0
            // now locked.
            TestApp.waitFor("the dashboard's card reloaded as blocked", () -> dash.getCardList().size() == 4
                    && dash.getCardList().get(0).getCardInfo().getClientLocked());
        } finally {
            TestApp.api("POST", "api/accounts/cards/unblock", "{\"pseudoPan\":\"4169738812345678\"}");
        }
    }

    /** A company without cards: the card tab shows the empty view, whose button opens the bank's portal, as the accounts' "add" tile does. */
    @Test
    public void aCompanyWithoutCardsShowsTheEmptyCardViewAndTheAddButtonsOpenThePortal() {
        // Signs in on the server as a second user whose company has no cards; the two returned
        // tokens are saved as the current user token so the app calls as that user.
        String[] tokens = TestApp.server().signedIn("+994551234567", "1405550001", "OTP", TestApp.DEVICE);
        PaymentPathProvider.saveUserToken(new UserToken(tokens[0], tokens[1], TestApp.DEVICE));
        MainActivity main = main();
        DashboardFragment2 dash = (DashboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Two entries: the company's single account plus the add tile, which row 1 taps.
        TestApp.waitFor("the account and the add tile", () -> dash.getAccountList().size() == 2);
        tapRow(dash.getBinding().recyclerViewAccounts, 1);
        started(WebViewActivity.class);

        dash.getBinding().radioGroup.check(R.id.rdbCard);
        TestApp.waitFor("the empty card view", () -> dash.getBinding().emptyCardView.root.getVisibility() == View.VISIBLE);
        // The card container and the empty account view must both be gone, leaving only the empty
        // card view.
        assertEquals(View.GONE, dash.getBinding().lytCardContainer.getVisibility());
        assertEquals(View.GONE, dash.getBinding().emptyAccountView.root.getVisibility());
        dash.getBinding().emptyCardView.addNewCard.performClick();
        started(WebViewActivity.class);
    }

    @Test
    public void H2_updateBannerShowsOnANewVersionAndOpensTheStore() {
        MainActivity main = main();
        TestApp.waitFor("the banner", () -> main.binding.updateLayout.getVisibility() == View.VISIBLE);
        main.binding.btnUpdate.performClick();
        // Started intents are drained until one with ACTION_VIEW appears; those from launching the
        // screen come first.
        Intent store = shadowOf(main).getNextStartedActivity();
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        // Only the end of the link is checked: details?id= followed by the app's package name.
        assertTrue(store.getDataString().endsWith("details?id=" + main.getPackageName()));
        // After six seconds of simulated time the banner must be hidden again.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.binding.updateLayout.getVisibility());
    }

    @Test
    public void H3_pushTokenIsSentAndADataPushOpensTheNotificationList() {
        // Robolectric creates the service so onNewToken can be called directly, before
        // MainActivity exists.
        FirebasePushService service = Robolectric.setupService(FirebasePushService.class);
        service.onNewToken("fcm-token-h3");
        main();
        // The sent flag is stored as the string "true"; once it is set, the server's first user
        // must hold the token.
        TestApp.waitFor("the token sent", () -> "true".equals(PrefsProvider.get().getValueString("isFcmTokenSent")));
        assertEquals("fcm-token-h3", stub("users", 0, "fcmToken"));

        // A data message with id 2 and a body; the shown notification is then looked up under id 2
        // in the NotificationManager shadow.
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com")
                .addData("id", "2").addData("body", "Your statement is ready.").build());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        // The saved intent behind the notification's PendingIntent tells which screen a tap opens.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationListActivity.class.getName(), open.getComponent().getClassName());
        TestApp.launch(NotificationListActivity.class, open);
        // Launched with that intent, the list shows the pushed body in a message dialog.
        assertEquals("Your statement is ready.", TestApp.shownMessage().descriptionView.getText().toString());
    }

    @Test
    public void H4_notificationsPageAndATapShowsTheBodyAndMarksItRead() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_notification);
        NotificationListActivity list = TestApp.launch(NotificationListActivity.class, started(NotificationListActivity.class));
        RecyclerView rows = list.findViewById(R.id.itemList);
        // A first page of four notifications is loaded; row 2 is tapped and its dialog text
        // compared with server record 2.
        TestApp.waitFor("the first page", () -> rows.getAdapter().getItemCount() == 4);
        tapRow(rows, 2);
        MessageDialog body = TestApp.shownMessage();
        assertEquals(stub("notifications", 2, "body"), body.descriptionView.getText().toString());
        // After the dialog is closed with its left button, the wait polls until record 2 reads
        // true.
        body.leftButton.performClick();
        TestApp.waitFor("read on the server", () -> (Boolean) stub("notifications", 2, "read"));
    }

    @Test
    public void H5_bottomNavigationSwitchesHomeOthersCreateAndOpensTheSystemMenu() {
        MainActivity main = main();
        tapTab(main, R.id.others);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OthersFragment);
        tapTab(main, R.id.home);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment2);
        tapTab(main, R.id.menu);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CreateFragment);
        // The system tab is checked by scanning all fragments for a MenuBottomSheetFragment rather
        // than by reading the container.
        tapTab(main, R.id.system);
        boolean sheet = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) sheet |= f instanceof MenuBottomSheetFragment;
        assertTrue(sheet);
    }

    @Test
    public void H6_othersOpenLocationsNotificationsCallSettingsAndSoftPosByAuthMethod() {
        MainActivity main = main();
        OthersFragment others = others(main);
        // These are MockCreate item values: 2 opens locations, 3 notifications, 6 the dialer, 8
        // settings and 9 Soft POS.
        tapOther(others, 2);
        started(LocationsActivity.class);
        tapOther(others, 3);
        started(NotificationListActivity.class);
        tapOther(others, 6);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        tapOther(others, 8);
        started(SettingsActivity.class);
        tapOther(others, 9);
        // Signed in with OTP, item 9 shows the use_asan_sign message instead of opening a screen.
        assertEquals(main.getString(R.string.use_asan_sign), TestApp.shownMessage().descriptionView.getText().toString());

        // Signing in with ASAN and calling TestApp.softPos prepares the Soft POS branch; a fresh
        // MainActivity is launched to pick it up.
        signIn("ASAN");
        TestApp.softPos();
        MainActivity asan = main();
        tapOther(others(asan), 9);
        // Intents for other screens, including those without a component, are consumed one by one;
        // the wait ends when the next intent is for SingleActivity.
        TestApp.waitFor("the Soft POS screen", () -> {
            Intent i = shadowOf(asan).peekNextStartedActivity();
            if (i != null && !SingleActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
                shadowOf(asan).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        // The Soft POS screen's intent carries a requestStatus extra.
        assertNotNull(shadowOf(asan).getNextStartedActivity().getStringExtra("requestStatus"));
    }

    @Test
    public void H7_locationsListBranchesAtmsAndTerminalsAndOpenDetails() {
        // Installed before LocationsActivity is launched.
        playServicesMapMarkers();
        LocationsActivity locations = TestApp.launch(LocationsActivity.class, new Intent(app, LocationsActivity.class));
        // the user declines the location request: the list still loads, without distances
        locations.onRequestPermissionsResult(1001, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {-1, -1});
        // Request code 1001 with both results -1, PERMISSION_DENIED, stands for the user refusing.
        TestApp.waitFor("the locations", () -> !locations.branches.isEmpty());
        // The server's data holds two branches, two ATMs and one terminal.
        assertEquals(2, locations.branches.size());
        assertEquals(2, locations.atms.size());
        assertEquals(1, locations.terminals.size());
        // Picking the ATM tab shows lockBinding and hides noteView.
        locations.binding.dateView.check(R.id.rdbAtm);
        assertEquals(View.VISIBLE, locations.binding.lockBinding.getVisibility());
        assertEquals(View.GONE, locations.binding.noteView.getVisibility());

        // asked again, the user allows: the rows show the distance from the phone's last fix, and so do the details
        playServicesLastLocation(locations, 40.4093, 49.8671);
        // Permissions are also granted on the application shadow, so a self-permission check does
        // not still report them denied.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        locations.onRequestPermissionsResult(1001, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {0, 0});
        String[] row = new String[1];
        // Polls row 1 until its second text line ends with " km"; an absent row counts as empty
        // text.
        TestApp.waitFor("the distances", () -> {
            View atm = row(locations.binding.lockBinding, 1);
            row[0] = atm == null ? "" : ((TextView) atm.findViewById(android.R.id.text2)).getText().toString();
            return row[0].endsWith(" km");
        });
        locations.binding.dateView.check(R.id.rdbAtm);
        // Row 1 is tapped on the ATM tab, and its detail screen must show "Airport terminal 1".
        row(locations.binding.lockBinding, 1).performClick();
        LocationDetailsActivity details = TestApp.launch(LocationDetailsActivity.class, started(LocationDetailsActivity.class));
        assertEquals("Airport terminal 1", ((TextView) details.findViewById(R.id.titleText)).getText().toString());
        String distance = ((TextView) details.findViewById(R.id.subtitleText)).getText().toString();
        // The detail subtitle must be digits, a dot, one digit and " km", and the row text must
        // end with " · " plus that same distance, for example "... · 12.3 km".
        assertTrue(row[0] + " / " + distance, distance.matches("\\d+\\.\\d km") && row[0].endsWith(" · " + distance));
    }

    @Test
    public void H8_settingsChangeTheLanguageOnTheServerSwitchBiometricsOffAndChangeThePin() throws Exception {
        // The flag is set before launch so the switch starts checked; unchecking it must clear the
        // same pref.
        PrefsProvider.getPrimaryPrefs().save("canBiometricAuthenticate", true);
        SettingsActivity settings = TestApp.launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        android.widget.CompoundButton biometric = settings.findViewById(R.id.biometricSwitch);
        assertTrue(biometric.isChecked());
        biometric.setChecked(false);
        assertFalse(PrefsProvider.getPrimaryPrefs().getValueBoolean("canBiometricAuthenticate"));

        settings.findViewById(R.id.rltNotification).performClick();
        // The rltNotification row opens the PIN setter with isPinChange true.
        assertTrue(started(PinSetterActivity.class).getBooleanExtra("isPinChange", false));

        settings.findViewById(R.id.rltLanguage).performClick();
        ShadowLooper.idleMainLooper();
        // The language sheet is the latest dialog. Its rows are searched by title for English, and
        // that row's rltInformation view is clicked.
        LinearLayout sheet = ShadowDialog.getLatestDialog().findViewById(R.id.dialogContainer);
        View english = null;
        for (int i = 0; i < sheet.getChildCount(); i++) {
            TextView title = sheet.getChildAt(i).findViewById(R.id.txtTitle);
            if (title.getText().toString().equals("English")) english = sheet.getChildAt(i).findViewById(R.id.rltInformation);
        }
        // If no row is titled English, english stays null and this line throws.
        english.performClick();
        // Waits both for the server's first user to hold "en" and for TestApp.callsDone, before
        // the looper is drained and Settings reopens.
        TestApp.waitFor("the language on the server and its answer", () -> "en".equals(stub("users", 0, "lang")) && TestApp.callsDone());
        ShadowLooper.idleMainLooper();
        // kept: Settings opened again names it, and the app's requests ask for it
        SettingsActivity again = TestApp.launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        // On this screen, txtLastLoginDate holds the chosen language's name.
        assertEquals("English", ((TextView) again.findViewById(R.id.txtLastLoginDate)).getText().toString());
        // The app's own OkHttpClient is rebuilt with a network interceptor. Network interceptors
        // run after application interceptors, so it records the Accept-Language header the app's
        // client sends on one real request.
        okhttp3.OkHttpClient client = ((app.base.AppComponent) ((BaseApplication) app).generatedComponent()).okHttpClientProvider.get();
        String[] sent = new String[1];
        client.newBuilder().addNetworkInterceptor(chain -> {
            sent[0] = chain.request().header("Accept-Language");
            return chain.proceed(chain.request());
        }).build().newCall(new okhttp3.Request.Builder().url(TestApp.server().url() + "api/user-management/companies/details").build()).execute().close();
        assertEquals("en", sent[0]);
    }

    @Test
    public void H9_exchangeRatesShowTwoTabsAndTheBanksRates() {
        MainActivity main = main();
        tapTab(main, R.id.system);
        MenuBottomSheetFragment sheet = null;
        // The last MenuBottomSheetFragment found wins. Its root is cast to a LinearLayout whose
        // children are TextViews, and the one titled exchange_rates_title is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MenuBottomSheetFragment) sheet = (MenuBottomSheetFragment) f;
        LinearLayout items = (LinearLayout) sheet.requireView();
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals(main.getString(R.string.exchange_rates_title))) items.getChildAt(i).performClick();
        ExchangeRatesActivity rates = TestApp.launch(ExchangeRatesActivity.class, started(ExchangeRatesActivity.class));
        com.google.android.material.tabs.TabLayout tabs = rates.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // The second tab must be titled with exchange_central.
        assertEquals(rates.getString(R.string.exchange_central), tabs.getTabAt(1).getText().toString());
        // Polls the host's fragments for a CompanyFragment whose view has four rows, then checks
        // the first row's exact text, with three spaces between each of its three values.
        TestApp.waitFor("the rates", () -> {
            for (Fragment f : rates.getSupportFragmentManager().getFragments())
                if (f instanceof app.company.CompanyFragment && f.getView() != null && ((LinearLayout) f.getView()).getChildCount() == 4)
                    return ((TextView) ((LinearLayout) f.getView()).getChildAt(0)).getText().toString().equals("USD   1.698   1.702");
            return false;
        });
    }

    @Test
    public void H10_profileShowsTheCompanyAndLogsOut() {
        MainActivity main = main();
        main.binding.imageView.performClick();
        ProfileActivity profile = TestApp.launch(ProfileActivity.class, started(ProfileActivity.class));
        TestApp.waitFor("the company", () -> profile.binding.txtCompanyName.getText().toString().equals("Example Trade LLC"));
        // Log-out is confirmed with the dialog's left button; once the screen finishes, the
        // server's first user must have no push token.
        profile.binding.logoutView.performClick();
        TestApp.shownMessage().leftButton.performClick();
        TestApp.waitFor("log-out", profile::isFinishing);
        assertEquals(null, stub("users", 0, "fcmToken"));
        // Log-out starts SessionActivity, which, once launched, must start WelcomeActivity.
        TestApp.launch(SessionActivity.class, started(SessionActivity.class));
        started(az.unibank.mbanking.corporate.ui.auth.WelcomeActivity.class);
    }

    @Test
    public void H11_switchingCompanyAsksForThePinWithTheOtherCompanysToken() {
        ProfileActivity profile = TestApp.launch(ProfileActivity.class, new Intent(app, ProfileActivity.class));
        profile.binding.chooseCompany.performClick();
        CompanyListActivity list = TestApp.launch(CompanyListActivity.class, started(CompanyListActivity.class));
        TestApp.waitFor("the companies", () -> list.companies.size() == 2);
        // Row 1 is the second company; choosing it finishes the list and starts the PIN screen.
        tapRow((RecyclerView) list.binding.tabsRef, 1);
        TestApp.waitFor("the PIN screen", list::isFinishing);
        started(PinCodeActivity.class);
        // The saved access token is decoded as a JWT, and its TIN claim must be the second
        // company's number.
        assertEquals("1409876541", new JWT(PaymentPathProvider.currentToken().getAccessToken()).getClaim("TIN").asString());
    }

    @Test
    public void H12_aStoryOpensFromTheDashboardAndPlays() {
        MainActivity main = main();
        DashboardFragment2 dash = (DashboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        tapRow(dash.getBinding().bottomSheetContainer.recyclerViewStories, 0);
        // Built with a controller so the finishing state can be read after simulated time passes.
        ActivityController<StoryActivity> story = Robolectric.buildActivity(StoryActivity.class, started(StoryActivity.class)).setup();
        assertFalse(story.get().isFinishing());
        // Sixty seconds of simulated time must be enough for the story to finish on its own.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(story.get().isFinishing());
    }

    // ---- rules ----

    /** BaseApplication counts launches 1, 2, 3, 0; the banner shows only below 3. */
    @Test
    public void launchCounterCyclesAndTheBannerSkipsTheThirdLaunch() {
        // Count 2 is stored, then onCreate runs as on a new launch and must raise it to 3; prefs
        // are rebound after each onCreate before they are read.
        BaseApplication.Companion.getPrefs().putInt(2, "SHOW_UPDATE_COUNT");
        app.onCreate();
        TestApp.usePrefsOfCurrentApp();
        assertEquals(3, BaseApplication.Companion.getPrefs().getValueInt("SHOW_UPDATE_COUNT", -1));
        MainActivity third = main();
        // One second of simulated time plus a wait that is already true give the update check its
        // turn before the banner is checked hidden.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.waitFor("the update check", () -> true);
        assertEquals(View.GONE, third.binding.updateLayout.getVisibility());

        app.onCreate();
        TestApp.usePrefsOfCurrentApp();
        // The next onCreate wraps 3 to 0, and at 0 the banner shows again.
        assertEquals(0, BaseApplication.Companion.getPrefs().getValueInt("SHOW_UPDATE_COUNT", -1));
        MainActivity fourth = main();
        TestApp.waitFor("the banner", () -> fourth.binding.updateLayout.getVisibility() == View.VISIBLE);
    }

    /** Ten minutes away from a screen asks for the PIN, passing a push's extras on; with no app lock set, the PIN setter opens. */
    @Test
    public void appLockHandsOverToThePinScreenAfterTenMinutesAndToThePinSetterWithoutALock() {
        Intent fromPush = new Intent(app, MainActivity.class).putExtra("notificationId", "1").putExtra("notificationBody", "Hi");
        // Push extras on the launch intent make MainActivity start NotificationListActivity right
        // away.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, fromPush).setup();
        started(NotificationListActivity.class);
        main.pause();
        ((BaseApplication) app).setLastActiveTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10));
        main.resume();
        Intent pin = started(PinCodeActivity.class);
        assertEquals("1", pin.getStringExtra("notificationId"));
        assertEquals("Hi", pin.getStringExtra("notificationBody"));

        // With the lock flag off, the next pause and resume start PinSetterActivity. Other intents
        // on the application shadow's queue are skipped until it appears.
        BaseApplication.Companion.getPrefs().save("IS_APP_LOCK_ACTIVE", false);
        main.pause().resume();
        Intent setter = shadowOf(app).getNextStartedActivity();
        while (setter != null && !PinSetterActivity.class.getName().equals(setter.getComponent().getClassName()))
            setter = shadowOf(app).getNextStartedActivity();
        assertNotNull(setter);
    }

    /** The Others grid/list choice is kept in the "ViewType" pref and read back on the next visit. */
    @Test
    public void othersGridListChoiceIsKept() {
        MainActivity main = main();
        OthersFragment others = others(main);
        RecyclerView list = others.requireView().findViewById(R.id.recyclerView);
        // The list starts with three spans. The action_view item switches it to one span and
        // stores 0 under ViewType, read with default 1.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        shadowOf(main).clickMenuItem(R.id.action_view);
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(0, PrefsProvider.getPrimaryPrefs().getValueInt("ViewType", 1));

        MainActivity again = main();
        OthersFragment back = others(again);
        // The options menu is rebuilt and the looper drained before the new list's span count is
        // read.
        again.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        RecyclerView list2 = back.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) list2.getLayoutManager()).getSpanCount());
    }

    /** The page image tapped, then the app left before its animation ends: the payments tab opens once the screen is back. */
    @Test
    public void pageImageTappedThenAppLeftOpensThePaymentsTabOnReturn() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // The tap is followed at once by pause and stop, then 600 ms of simulated time pass while
        // the screen is stopped; after restart and resume, the container must hold
        // PaymentsFragment.
        c.get().binding.imgPage.performClick();
        c.pause().stop();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        c.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof app.payments.ui.PaymentsFragment);
    }
}
