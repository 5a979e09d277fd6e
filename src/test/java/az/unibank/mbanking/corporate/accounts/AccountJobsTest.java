/*
 * Robolectric tests that drive the account screens the way a user would and check each screen
 * against the stub server's own answers. The shared setup signs in before each test, and static
 * helpers do the work: they open the dashboard, tap tiles and sheet rows, read back a list's
 * visible texts, page a statement by scrolling, pick dates, and catch the share intent. Expected
 * statement rows are built from the same API call the app makes. The helpers are package-visible
 * because the card tests reuse them. Counters of mailed statements are read before each action, so
 * tests that booked or mailed earlier do not disturb the checks.
 */
package az.unibank.mbanking.corporate.accounts;

import static az.unibank.mbanking.corporate.TestApp.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog2.MessageDialog;
import app.productlist.ProductsFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.base.BaseApplication;
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity;
import az.unibank.mbanking.corporate.ui.account.AccountPickerActivity;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesActivity;
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1-C4 (accounts, their statements, requisites, statements by e-mail) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Date format of the statement's day headers and the range's date boxes; for example 5 March
     * 2024 shows as 05.03.2024.
     */
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    @Before
    public void signIn() {
        // Runs before every test, so each test starts from a fresh sign-in.
        signedIn();
    }

    /** Signed in with a PIN set (app lock on, just unlocked), as the sign-in and the PIN setter leave the app. */
    static void signedIn() {
        TestApp.usePrefsOfCurrentApp();
        TestApp.startManifestProviders();
        TestApp.signIn("OTP");
        // The lock flag and the last-active time set to 0 put the app in the state a completed
        // sign-in leaves.
        BaseApplication.Companion.getPrefs().save("IS_APP_LOCK_ACTIVE", true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).setLastActiveTime(0);
        try { // FileProvider keeps the paths of the first Application it served; Robolectric makes one per test
            // The cache is a private static field, so it is reached by reflection and cleared. A
            // renamed field fails every test in setup instead of failing the share tests later.
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static MainActivity dashboard() {
        // The dashboard is launched with an explicit intent; the signed-in state comes from
        // signedIn().
        Application app = RuntimeEnvironment.getApplication();
        return TestApp.launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** Waits for the share intent that the activity starts. */
    static Intent shared(Activity from) {
        // A one-slot array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] sent = new Intent[1];
        TestApp.waitFor("the share intent", () -> {
            // getNextStartedActivity removes each intent it returns, so intents other than SEND
            // are dropped while polling. The first SEND intent is kept.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && Intent.ACTION_SEND.equals(i.getAction())) sent[0] = i;
            return sent[0] != null;
        });
        return sent[0];
    }

    /** The bytes of the file a shared content URI points at, read as the receiving app reads them. */
    static byte[] read(Uri uri) throws Exception {
        // Reading through the ContentResolver goes through the app's content provider, as another
        // app would. A wrong path or a missing grant fails here, not only on the file system.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** The texts each row of a list shows, one string per row. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only the child views the RecyclerView has attached are read, not every adapter item. A
        // row that is not laid out is missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)).trim());
        return out;
    }

    /**
     * Depth-first walk: each visible TextView gives its text plus a space, and a GONE or INVISIBLE
     * view drops its whole subtree. A row with "Paper World LLC", "Office supplies" and "- 120,00"
     * reads as "Paper World LLC Office supplies - 120,00 ", and rows() then trims the end.
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps row i of the bottom sheet that opened last. */
    static void tapSheetRow(int i) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The latest dialog must be the sheet that holds dialogContainer; another dialog opened
        // after it would make this lookup fail.
        LinearLayout box = sheet.findViewById(R.id.dialogContainer);
        box.getChildAt(i).findViewById(R.id.itemView).performClick();
    }

    /** The fragment the migration screen shows. */
    static <T extends Fragment> T shown(MigrationActivity migration, Class<T> type) {
        // The migration screen hosts a navigation graph, so the fragment on show is the nav host's
        // primary navigation fragment, not a direct child of the activity.
        Fragment host = migration.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Object[] f = new Object[1];
        // The wait needs both the right type and a created view, so callers can use its binding at
        // once.
        TestApp.waitFor(type.getSimpleName(), () -> type.isInstance(f[0] = host.getChildFragmentManager().getPrimaryNavigationFragment())
                && ((Fragment) f[0]).getView() != null);
        return type.cast(f[0]);
    }

    /** The dashboard's first account tile tapped: its details with the first statement page. */
    static AccountDetailsActivity firstAccount() {
        MainActivity main = dashboard();
        RecyclerView tiles = main.findViewById(R.id.recyclerViewAccounts);
        TestApp.waitFor("account tiles", () -> tiles.getChildCount() > 0);
        // Robolectric does not start activities by itself, so the details screen is launched from
        // the intent the tap produced.
        tiles.getChildAt(0).performClick();
        AccountDetailsActivity details = TestApp.launch(AccountDetailsActivity.class, started(AccountDetailsActivity.class));
        // A non-empty second list means the first statement page has arrived.
        TestApp.waitFor("the statement", () -> details.binding.secondList.getChildCount() > 0);
        return details;
    }

    /** The account menu's row: 0 requisites, 1 statement by e-mail. */
    static Intent accountMenu(AccountDetailsActivity details, int row, Class<?> opens) {
        // Both clicks come before the sheet tap; the row index picks the action, and
        // started(opens) returns the intent that the row launched.
        details.binding.bottomLayout.performClick();
        details.binding.actionBoxLL.performClick();
        tapSheetRow(row);
        return started(opens);
    }

    /** The item rows (date headers left out) a list shows. */
    static List<String> items(List<String> rows) {
        List<String> out = new ArrayList<>();
        // String.matches needs the whole row to match, so only a bare dd.MM.yyyy header is
        // dropped. An item row that contains a date stays.
        for (String r : rows) if (!r.matches("\\d\\d\\.\\d\\d\\.\\d{4}")) out.add(r);
        return out;
    }

    /**
     * The rows a statement page should show, as the bank's server answers it now (other tests may book payments):
     * party, text, "+ " for money in or "- " for money out, and the amount.
     */
    static List<String> expected(String account, LocalDate from, LocalDate to, String type) {
        // Only page 0 with size 10 is asked for, so the result is the first page. Callers compare
        // it with the list before any further page has loaded.
        String json = TestApp.api("GET", "api/accounts/accounts/statement?accountId=" + account + "&startDate=" + from
                + "&endDate=" + to + "&page=0&size=10&statementType=" + type, null);
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("content")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            // Each row is rebuilt in the order the screen shows it: party, remarks, sign, and the
            // amount as the app's own formatter prints it. An "IN" transaction gets "+ " and any
            // other type gets "- ".
            out.add(o.get("docRemittantName").getAsString() + " " + o.get("remarks").getAsString() + " "
                    + ("IN".equals(o.get("transactionType").getAsString()) ? "+ " : "- ")
                    + app.dialog2.AppUtils.INSTANCE.formatAmount(o.get("currencySum").getAsDouble()));
        }
        return out;
    }

    /**
     * The identifiers of the first account tile (current, AZN) and of the second entry in the
     * account picker (the currency account).
     */
    static final String CURRENT = "AZ62STUB00000000000100001944", USD = "AZ63STUB00000000000100002840";

    /**
     * The header text for a day; day(0) is today and day(7) is a week ago, both in the SHOWN
     * pattern.
     */
    static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(SHOWN);
    }

    @Test
    public void C1_accountStatementPagesUnderDateHeaders() {
        AccountDetailsActivity details = firstAccount();
        String tile = rows(details.binding.firstList).get(0);
        // The tile row begins with the account type and number and ends with the currency and the
        // " 001" suffix the stub gives this account.
        assertTrue(tile, tile.startsWith("Current account " + CURRENT) && tile.endsWith(" AZN 001"));
        LocalDate today = LocalDate.now();
        // The default range runs from seven days ago to today.
        assertEquals(day(7), details.binding.dateInterval.fromDateView.getText().toString());
        assertEquals(day(0), details.binding.dateInterval.toDateView.getText().toString());
        List<String> shown = rows(details.binding.secondList);
        // the last 7 days, newest first, ten rows a page, a header before each day's rows
        assertEquals(expected(CURRENT, today.minusDays(7), today, "ALL"), items(shown));
        // Exactly ten items confirm that the stub holds more than one page for the week, so the
        // paging below has something to load.
        assertEquals(10, items(shown).size());
        assertEquals(day(0), shown.get(0));

        RecyclerView list = details.binding.secondList;
        scrollToEnd(details.binding.scrollView);
        // The first scroll to the end asks for page two; more than ten items means it has arrived.
        TestApp.waitFor("the second page", () -> items(rows(list)).size() > 10);
        // Paging keeps going until needsReload turns false, which the screen does after a page
        // comes back empty.
        pageUntil(details, "the end of the statement (an empty page)", () -> !details.needsReload);

        // a wider range starts again from its first page, and its further pages load
        pick(details.binding.dateInterval.fromDateCard, today.minusDays(30));
        // The wait is on the first page of the 30-day range. It holds only if the old week's rows
        // were replaced rather than kept above the new ones.
        TestApp.waitFor("the wider range", () -> items(rows(list)).equals(expected(CURRENT, today.minusDays(30), today, "ALL")));
        assertEquals(day(0), rows(list).get(0));
        // That row lies beyond the first ten of the wider range, so seeing it proves later pages
        // load for the new range too.
        pageUntil(details, "its next pages", () -> rows(list).contains("State Treasury Property tax Q1 - 420,00"));
        assertTrue(rows(list).contains(day(24)));
    }

    /** Scrolls past each page that arrives until the condition holds (other tests may have booked payments today). */
    static void pageUntil(AccountDetailsActivity details, String what, java.util.function.BooleanSupplier done) {
        // seen holds the item count at the last scroll, so the screen is scrolled once per arrived
        // page and not again while a load is still pending.
        int[] seen = {0};
        TestApp.waitFor(what, () -> {
            int count = items(rows(details.binding.secondList)).size();
            if (count > seen[0]) {
                seen[0] = count;
                scrollToEnd(details.binding.scrollView);
            }
            // The condition is checked after any scroll, so a page that arrives on the same poll
            // is counted next time.
            return done.getAsBoolean();
        });
    }

    /** Scrolls a statement screen to its end, where the next page loads. */
    static void scrollToEnd(androidx.core.widget.NestedScrollView scroll) {
        // Jumping to the top first makes the final scroll a real change of position. scrollTo to
        // the position already held reports no scroll, and the screen would not ask for the next
        // page.
        scroll.scrollTo(0, 0);
        // The bottom is the child's height minus the viewport's height, the largest offset the
        // view allows.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
    }

    @Test
    public void C2_accountPickerOpensTheChosenAccount() {
        MainActivity main = dashboard();
        // Switching tabs replaces the container's fragment, and the wait makes sure
        // ProductsFragment is attached before its button is pressed.
        main.binding.bottomNavigationView.setSelectedItemId(R.id.products);
        TestApp.waitFor("the products tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProductsFragment);
        ((ProductsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).binding.button1.performClick();

        AccountPickerActivity picker = TestApp.launch(AccountPickerActivity.class, started(AccountPickerActivity.class));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        TestApp.waitFor("the accounts", () -> list.getChildCount() > 1);
        // The adapter count covers all seven stub accounts, including rows not laid out; rows()
        // sees only the attached ones.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(rows(list).get(1).startsWith("Currency account " + USD));
        list.getChildAt(1).performClick();

        AccountDetailsActivity details = TestApp.launch(AccountDetailsActivity.class, started(AccountDetailsActivity.class));
        TestApp.waitFor("the USD account's statement", () -> details.binding.secondList.getChildCount() > 0);
        // The tapped position (index 1) is handed to the details screen, which opens on that
        // account rather than the first.
        assertEquals(1, details.currentAccountPosition);
        LocalDate today = LocalDate.now();
        assertEquals(expected(USD, today.minusDays(7), today, "ALL"), items(rows(details.binding.secondList)));
    }

    @Test
    public void C3_requisitesAreSharedAsTheBanksPdf() throws Exception {
        AccountDetailsActivity details = firstAccount();
        AccountRequisitesActivity requisites = TestApp.launch(AccountRequisitesActivity.class,
                accountMenu(details, 0, AccountRequisitesActivity.class));
        // The whole content view is flattened, so the labels and values read as one string in
        // screen order.
        String shown = texts(requisites.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Customer Example Trade LLC TIN 1402345671 Address 12 Example Avenue, Baku"
                + " Accounts AZ62STUB00000000000100001944 Account type Current account Bank Stub Bank BIC 509664 SWIFT code STUBAZ22"));

        requisites.findViewById(R.id.btnShare).performClick();
        Intent send = shared(requisites);
        assertEquals("application/pdf", send.getType());
        // The mask keeps only the read-grant bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI names the provider authority and the cache path the provider maps, so the file
        // must sit in the cache directory under this name.
        assertEquals("content://az.unibank.mbanking.corporate.provider/cache/accountRequisites.pdf", uri.toString());
        byte[] pdf = read(uri);
        // ISO-8859-1 turns each byte into one char, so the binary PDF survives as a string. "%PDF"
        // is the header every PDF file starts with.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
        assertTrue(new String(pdf, "ISO-8859-1").contains("AZ62STUB00000000000100001944"));
        // The bytes read through the provider must equal the file in the cache, so the shared URI
        // points at the file the screen wrote.
        assertArrayEquals(Files.readAllBytes(new File(requisites.getCacheDir(), "accountRequisites.pdf").toPath()), pdf);
    }

    /** The statement screen of the first account (menu row "statement"). */
    static ShareStatementFragment shareScreen() {
        // Menu row 1 opens the migration activity, which shows the statement-sharing fragment.
        MigrationActivity migration = TestApp.launch(MigrationActivity.class, accountMenu(firstAccount(), 1, MigrationActivity.class));
        return shown(migration, ShareStatementFragment.class);
    }

    @Test
    public void C4_accountStatementIsEmailedAsPdf() {
        ShareStatementFragment share = shareScreen();
        LocalDate today = LocalDate.now();
        // The e-mail statement's range starts three months back, unlike the details screen's
        // one-week default.
        assertEquals(today.minusMonths(3).format(SHOWN), share.binding.dateInterval.fromDateView.getText().toString());
        // The count is taken before sending, so the new record is at index mailed whatever earlier
        // tests sent.
        int mailed = TestApp.server().emailedStatements().size();
        share.binding.emailInput.setText("me@trade.example");
        share.binding.share.performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        // The left button of the confirmation dialog is the one that sends.
        confirm.leftButton.performClick();
        TestApp.waitFor("the statement mailed", () -> TestApp.server().emailedStatements().size() > mailed);
        // The stub server records each mailed statement as kind, identifier, format, start date,
        // end date and recipient in one string.
        assertEquals("account AZ62STUB00000000000100001944 pdf " + today.minusMonths(3) + " " + today + " me@trade.example",
                TestApp.server().emailedStatements().get(mailed));
        // The success message opens as a new dialog, so the wait is for the latest dialog to stop
        // being the confirmation.
        TestApp.waitFor("the success message", () -> ShadowDialog.getLatestDialog() != confirm);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The statement has been sent to me@trade.example"));
    }

    @Test
    public void badEmailAddressIsRefused() {
        ShareStatementFragment share = shareScreen();
        int mailed = TestApp.server().emailedStatements().size();
        // The latest dialog before the click; if the same one is still latest afterwards, the
        // click opened no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        share.binding.emailInput.setText("me@trade");
        share.binding.share.performClick();
        assertEquals("Enter a correct e-mail address", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog()); // no confirmation asked
        // A wait that holds at once gives queued work a chance to run before the mailed count is
        // compared.
        TestApp.waitFor("calls settled", () -> true);
        assertEquals(mailed, TestApp.server().emailedStatements().size());
    }

    static LocalDate maxDate(DatePickerDialog picker) {
        // The picker's limit is in epoch milliseconds; converting in the system zone gives the
        // same calendar day that LocalDate.now() uses.
        return Instant.ofEpochMilli(picker.getDatePicker().getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static DatePickerDialog pick(View box, LocalDate date) {
        box.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 15 March is set as month 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date handler update the box and start the reload before
        // the caller checks anything.
        ShadowLooper.idleMainLooper();
        return picker;
    }

    @Test
    public void dateRangeEndsTodayAndStartsNoLaterThanItsEnd() {
        AccountDetailsActivity details = firstAccount();
        LocalDate today = LocalDate.now();
        DatePickerDialog end = pick(details.binding.dateInterval.toDateCard, today.minusDays(1));
        // The end picker cannot go past today, even while a past end date is being chosen.
        assertEquals(today, maxDate(end));
        DatePickerDialog start = pick(details.binding.dateInterval.fromDateCard, today.minusDays(30));
        // The start picker's limit follows the end chosen just before it.
        assertEquals(today.minusDays(1), maxDate(start)); // the chosen end
        assertEquals(day(30), details.binding.dateInterval.fromDateView.getText().toString());
        assertEquals(day(1), details.binding.dateInterval.toDateView.getText().toString());

        // The wait is on a row known to lie inside the new range, so the checks below see the
        // reloaded list, not the week shown first.
        TestApp.waitFor("the statement of the new range", () -> rows(details.binding.secondList).contains("Lease Partners LLC Equipment lease - 1 500,00"));
        List<String> shown = rows(details.binding.secondList);
        assertEquals(expected(CURRENT, today.minusDays(30), today.minusDays(1), "ALL"), items(shown));
        assertEquals(day(1), shown.get(0));
        // A range ending yesterday leaves out today's rows, even though they appeared in the
        // default week.
        assertFalse(shown.contains("Paper World LLC Office supplies - 120,00")); // today's rows are past the end

        // a range without transactions: the empty view
        pick(details.binding.dateInterval.fromDateCard, today.minusDays(200));
        pick(details.binding.dateInterval.toDateCard, today.minusDays(100));
        TestApp.waitFor("the empty view", () -> details.binding.emptyStatement.getRoot().getVisibility() == View.VISIBLE);
        // An empty range shows the empty view and no rows; no leftover header stays in the list.
        assertEquals(0, details.binding.secondList.getChildCount());
    }

    @Test
    public void aSecondFilterReplacesTheFirstsRows() throws InterruptedException {
        AccountDetailsActivity details = firstAccount();
        RecyclerView list = details.binding.secondList;
        details.findViewById(R.id.expense).performClick();
        // The pause lets the expense request go out before the income filter is chosen, so two
        // loads overlap.
        Thread.sleep(500); // the expenses are on their way, not yet shown
        details.findViewById(R.id.income).performClick();
        LocalDate today = LocalDate.now();
        // The wait holds only when the list shows exactly the first CREDIT page, with no expense
        // rows mixed in from the earlier request.
        TestApp.waitFor("the income rows only", () -> items(rows(list)).equals(expected(CURRENT, today.minusDays(7), today, "CREDIT")));
        List<String> headers = new ArrayList<>(rows(list));
        // Removing the item rows leaves the date headers, one for each day that has income.
        headers.removeAll(items(headers));
        assertEquals(List.of(day(0), day(2), day(5), day(6)), headers); // the seeded income days
        assertEquals(day(0), rows(list).get(0));
        assertEquals(View.GONE, details.binding.emptyStatement.getRoot().getVisibility());
    }
}
