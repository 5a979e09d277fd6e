/*
 * Robolectric tests that drive the payments list, a payment's details screen and the payment-order
 * screen against the stub server that TestApp talks to. Each test starts signed in and unlocked
 * through signIn. Static helpers create unsigned payments through the API and read the stub's
 * history to learn statuses. They also launch MainActivity, walk from the dashboard card to
 * PaymentListFragment, and from a row to PaymentHistoryDetailsActivity. Tests check both the
 * screens and the stub's stored status, and poll with TestApp.waitFor because loads and calls
 * finish asynchronously.
 */
package az.unibank.mbanking.corporate.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog2.MessageDialog;
import app.home.DashboardFragment2;
import app.payments.ui.PaymentListFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.PaymentListItem;
import az.unibank.mbanking.corporate.data.model.PaymentStatus;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity;
import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody;
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderHopFragment;
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import session.PaymentPathProvider;

/** Jobs T10, T11 and T12: the payment order, the payment history and a payment's details. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void signIn() {
        // Runs before every test, so each one starts signed in by OTP with no PIN or lock screen
        // in the way; asanSigningOpensTheApprovalScreen signs in again on top of this.
        signedInUnlocked();
    }

    /** Signed in by OTP on this test's app, its lock on and the PIN just entered. */
    static void signedInUnlocked() {
        TestApp.usePrefsOfCurrentApp();
        // Signed in with a PIN set: the app lock is on (else each screen asks to set a PIN).
        app.base.PrefsProvider.getPrimaryPrefs().save("IS_APP_LOCK_ACTIVE", true);
        // ... and the PIN was just entered (no PIN screen on the next resume).
        ((az.unibank.mbanking.corporate.base.BaseApplication) RuntimeEnvironment.getApplication()).setLastActiveTime(0);
        TestApp.signIn("OTP");
    }

    // ---- shared steps ----

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first search through each manager's fragments and then their child managers. It
        // returns the first instance of type whose view exists, so a fragment that was added but
        // has no view yet is passed over. It returns null when nothing matches, which lets callers
        // use it as a waitFor condition.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T c = find(f.getChildFragmentManager(), type);
            if (c != null) return c;
        }
        return null;
    }

    /** A payment of 1.50 AZN to another account of the bank, created unsigned (waiting for a signature). */
    static int waitingPayment() {
        // Posts to the stub API and reads wfId from the JSON answer; that workflow id is what
        // every other helper uses to find the row and its status.
        String answer = TestApp.api("POST", "api/payments/payments/account-to-internal-account",
                "{\"amount\":1.5,\"description\":\"History test\",\"sender\":{\"accountId\":\"AZ62STUB00000000000100001944\"},"
                        + "\"receiver\":{\"accountId\":\"AZ32STUB00000000000200001944\"}}");
        return JsonParser.parseString(answer).getAsJsonObject().get("wfId").getAsInt();
    }

    static List<JsonObject> stubHistory() {
        List<JsonObject> out = new ArrayList<>();
        // Fetches the whole history on every call, so each poll sees the stub's current statuses.
        for (JsonElement e : JsonParser.parseString(TestApp.api("GET", "api/payments/payments/history", null)).getAsJsonArray())
            out.add(e.getAsJsonObject());
        return out;
    }

    static String stubStatus(int wfId) {
        // Returns null when the payment is not in the history, so a waitFor on an equals check
        // stays false until the stub records the change.
        for (JsonObject p : stubHistory()) if (p.get("wfId").getAsInt() == wfId) return p.get("status").getAsString();
        return null;
    }

    static MainActivity main() {
        return TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The dashboard's unsigned-payments card opens the payments tab on the payments waiting for a signature. */
    static PaymentListFragment openHistory(MainActivity main) {
        // One-element arrays let the waitFor lambdas store the fragment they found, since a lambda
        // can only capture effectively final locals.
        DashboardFragment2[] dash = new DashboardFragment2[1];
        TestApp.waitFor("dashboard", () -> (dash[0] = find(main.getSupportFragmentManager(), DashboardFragment2.class)) != null);
        dash[0].binding.cardViewUnsigned.performClick();
        PaymentListFragment[] list = new PaymentListFragment[1];
        // Waits for both the fragment and its loaded payments, so callers can look up rows right
        // away; a history with no matching payments never meets this condition.
        TestApp.waitFor("history", () -> (list[0] = find(main.getSupportFragmentManager(), PaymentListFragment.class)) != null
                && !list[0].payments.isEmpty());
        return list[0];
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Robolectric does not lay views out on its own, so the list is measured at 1080 px wide
        // and up to 40000 px tall, then laid out. After that pass, the holder for position is
        // bound; a row beyond the laid-out height gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position);
    }

    static int position(PaymentListFragment list, int wfId) {
        // Linear search of the adapter's shown items. Integer.valueOf(wfId).equals avoids unboxing
        // a null getWfId. A payment hidden by the current filter is not found and raises
        // AssertionError.
        for (int i = 0; i < list.mAdapter.items.size(); i++)
            if (Integer.valueOf(wfId).equals(list.mAdapter.items.get(i).getWfId())) return i;
        throw new AssertionError("payment " + wfId + " is not listed");
    }

    static void tapRow(PaymentListFragment list, int wfId) {
        // Clicking mainLayout toggles a row's check in select mode; otherwise it starts the
        // details screen, as openDetails relies on.
        row(list.binding.paymentsList, position(list, wfId)).itemView.findViewById(R.id.mainLayout).performClick();
    }

    /** Turns on select mode from the payments tab's menu. */
    static void selectMode(MainActivity main, PaymentListFragment list) {
        shadowOf(main).clickMenuItem(R.id.action_select);
        // Waits for the adapter's flag, since the menu click is not assumed to switch the mode
        // synchronously.
        TestApp.waitFor("select mode", () -> list.mAdapter.selectionMode);
    }

    /** The details screen of a payment, opened by tapping its row in the history. */
    static PaymentHistoryDetailsActivity openDetails(int wfId) {
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        // The list opens filtered to waiting payments, so sheet row 0 is picked to make payments
        // of any status tappable.
        list.binding.filterView.performClick();
        clickSheetRow(0); // all payments
        tapRow(list, wfId);
        // The details screen is only recorded as started for result; the test takes that intent
        // and launches the activity itself.
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PaymentHistoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        PaymentHistoryDetailsActivity activity = TestApp.launch(PaymentHistoryDetailsActivity.class, details);
        // The root group has more children than one only after the detail rows are added; T12
        // reads child 1 as the first detail row.
        TestApp.waitFor("payment details", () -> ((LinearLayout) activity.binding.rootGroup).getChildCount() > 1);
        return activity;
    }

    static int firstWithStatus(String status) {
        // Throws when the stub history has no payment with that status, so tests using "SUCCESS"
        // need the stub to hold a completed payment.
        for (JsonObject p : stubHistory()) if (p.get("status").getAsString().equals(status)) return p.get("wfId").getAsInt();
        throw new AssertionError("no " + status + " payment");
    }

    static void clickSheetRow(int index) {
        // The latest dialog is the filter sheet; its rows are the children of dialogContainer,
        // indexed from 0 in the order of the test arrays, and each is clicked through its
        // itemView.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialogContainer);
        rows.getChildAt(index).findViewById(R.id.itemView).performClick();
    }

    // ---- jobs ----

    @Test
    public void T11_waitingPaymentIsSelectedAndRejectedFromTheHistory() {
        int wfId = waitingPayment();
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        // The dashboard card must open the list on the waiting filter, with only waiting payments
        // shown.
        assertEquals(PaymentStatus.WAITING_FOR_SIGN, list.statusFilter);
        for (PaymentListItem p : list.mAdapter.items) assertEquals(PaymentStatus.WAITING_FOR_SIGN, p.getStatus());

        selectMode(main, list);
        tapRow(list, wfId);
        // Reject first shows a confirmation message; its left button confirms.
        list.binding.reject.performClick();
        TestApp.shownMessage().leftButton.performClick();

        // Waits for the stub first, then for the list to leave select mode and show the reloaded
        // payment as cancelled in its full loaded list.
        TestApp.waitFor("rejected", () -> "CANCELED".equals(stubStatus(wfId)));
        TestApp.waitFor("list reloaded", () -> !list.mAdapter.selectionMode
                && list.payments.stream().anyMatch(p -> p.getWfId() == wfId && p.getStatus() == PaymentStatus.CANCELED));
    }

    @Test
    public void T11_createButtonOfAnEmptyFilterOpensThePaymentsTabOnTheWaitingList() {
        waitingPayment();
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        // Must follow the sheet's row order; statusFiltersShowOnlyTheirStatus asserts that index i
        // sets order[i].
        PaymentStatus[] order = {PaymentStatus.ALL_PAYMENTS, PaymentStatus.WAITING_FOR_SIGN, PaymentStatus.IN_PROGRESS,
                PaymentStatus.SUCCESS, PaymentStatus.SCHEDULED, PaymentStatus.CANCELED, PaymentStatus.ERROR};
        // Starts at 1 to skip "all" and takes the first status with no loaded payment. For
        // example, if nothing is IN_PROGRESS, it picks index 2. getAsInt throws if every status
        // has a payment.
        int none = java.util.stream.IntStream.range(1, order.length)
                .filter(i -> list.payments.stream().noneMatch(p -> p.getStatus() == order[i])).findFirst().getAsInt();
        list.binding.filterView.performClick();
        clickSheetRow(none);
        assertEquals(View.VISIBLE, list.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.binding.paymentsList.getVisibility());

        list.binding.createPayment.performClick();
        PaymentListFragment[] opened = new PaymentListFragment[1];
        // The opened fragment must be a new instance with loaded payments, not the list whose
        // empty state was clicked.
        TestApp.waitFor("payments tab on the waiting list", () -> (opened[0] = find(main.getSupportFragmentManager(), PaymentListFragment.class)) != null
                && opened[0] != list && !opened[0].payments.isEmpty());
        assertEquals(PaymentStatus.WAITING_FOR_SIGN, opened[0].statusFilter);
        assertEquals(main.getString(R.string.payment_list_title), main.getBinding().title.getText().toString());
        assertEquals(View.VISIBLE, opened[0].binding.paymentsList.getVisibility());
        // The openWaitingList pref must read false once the tab is shown.
        assertFalse(app.base.PrefsProvider.getPrimaryPrefs().getValueBoolean("openWaitingList"));
    }

    @Test
    public void T12_waitingPaymentDetailsAreShownAndSignedByOtp() {
        int wfId = waitingPayment();
        PaymentHistoryDetailsActivity details = openDetails(wfId);
        assertEquals(details.getString(R.string.waiting_for_sign), details.binding.title.getText().toString());
        assertEquals(View.VISIBLE, details.binding.btnConfirm.getVisibility());
        TextView firstLabel = ((LinearLayout) details.binding.rootGroup).getChildAt(1).findViewById(R.id.txtLabel);
        // Labels must be resolved text, not raw keys that start with payment_key_.
        assertFalse(firstLabel.getText().toString().startsWith("payment_key_"));

        // With an OTP session, confirming signs straight away. peekNextStartedActivity does not
        // consume the intent, so repeated polls keep seeing the success screen once it has been
        // started.
        details.binding.btnConfirm.performClick();
        TestApp.waitFor("signed", () -> "SUCCESS".equals(stubStatus(wfId)));
        TestApp.waitFor("success screen", () -> {
            Intent next = shadowOf(details).peekNextStartedActivity();
            return next != null && SuccessOperationActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }


    @Test
    public void T10_paymentOrderOpensAsPdfIsSavedAndShared() {
        PaymentHistoryDetailsActivity details = openDetails(firstWithStatus("SUCCESS"));
        details.binding.shareDocument.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        // The "flow" extra must be 3, the same value the row's share action sends in
        // rowActionsSaveATemplateAndOpenThePaymentOrder.
        assertEquals(3, open.getIntExtra("flow", -1));
        MigrationActivity migration = TestApp.launch(MigrationActivity.class, open);
        java.io.File[] saved = new java.io.File[1];
        TestApp.waitFor("payment order saved", () -> {
            // Polls the app's files directory for the saved order, matched by name prefix and .pdf
            // suffix, until one is non-empty, and keeps it in saved[0].
            java.io.File[] files = migration.getFilesDir().listFiles((dir, n) -> n.startsWith("UBusiness_") && n.endsWith(".pdf"));
            return files != null && files.length > 0 && (saved[0] = files[0]).length() > 0;
        });
        try {
            // The first four bytes, decoded one byte to one char by ISO-8859-1, must be the PDF
            // header. The IOException is rethrown as an AssertionError so a read failure fails the
            // test.
            assertTrue(new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        PaymentOrderHopFragment order = find(migration.getSupportFragmentManager(), PaymentOrderHopFragment.class);
        ((View) order.getBinding().secondView).performClick();
        Intent chooser = shadowOf(migration).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // ---- rules ----

    /** Each row of the filter sheet shows only the payments of its status; "all" shows them all. */
    @Test
    public void statusFiltersShowOnlyTheirStatus() {
        // Makes sure the waiting filter has at least one payment to open the list on.
        waitingPayment();
        PaymentListFragment list = openHistory(main());
        PaymentStatus[] order = {PaymentStatus.ALL_PAYMENTS, PaymentStatus.WAITING_FOR_SIGN, PaymentStatus.IN_PROGRESS,
                PaymentStatus.SUCCESS, PaymentStatus.SCHEDULED, PaymentStatus.CANCELED, PaymentStatus.ERROR};
        for (int i = 0; i < order.length; i++) {
            // The sheet is opened again for each row.
            list.binding.filterView.performClick();
            clickSheetRow(i);
            assertEquals(order[i], list.statusFilter);
            int expected = 0;
            // The expected count is taken from all loaded payments. For example, with 5 loaded and
            // 2 waiting, row 1 expects 2 items, and row 0 expects all 5.
            for (PaymentListItem p : list.payments) if (i == 0 || p.getStatus() == order[i]) expected++;
            // The enum name is the failure message, so a failure names the filter that broke.
            assertEquals(order[i].name(), expected, list.mAdapter.getItemCount());
            for (PaymentListItem p : list.mAdapter.items) assertTrue(i == 0 || p.getStatus() == order[i]);
        }
    }

    /** A reload that answers no payments (here: the session is now of a company without any) leaves none in the list for the filter and bulk signing. */
    @Test
    public void aReloadWithNoPaymentsLeavesNoneInTheList() {
        int wfId = waitingPayment();
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        tapRow(list, wfId);
        // Keeps the details intent so its result can be delivered later.
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        // Signs a different company in on the stub and saves its tokens, so the next reload is
        // answered for that session.
        String[] tokens = TestApp.server().signedIn("+994551234567", "1405550001", "OTP", TestApp.DEVICE);
        PaymentPathProvider.saveUserToken(new UserToken(tokens[0], tokens[1], TestApp.DEVICE));
        // Acts as the details screen returning RESULT_OK with UPDATE_HISTORY, which must make the
        // list reload.
        shadowOf(main).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("UPDATE_HISTORY", true));
        // callsDone ensures the empty list is the reload's answer and not a state before the call
        // ended.
        TestApp.waitFor("history reloaded", () -> TestApp.callsDone() && list.payments.isEmpty());
        assertEquals(0, list.mAdapter.getItemCount());
        assertEquals(View.VISIBLE, list.binding.emptyLayout.getVisibility());
        // No wfId from before the reload may stay selected.
        assertTrue(list.getSelectedWfIds().isEmpty());
    }

    /** Select all checks every waiting payment and names the undo; a second tap clears them. */
    @Test
    public void selectAllChecksEveryWaitingPaymentAndSecondTapClears() {
        // Two payments, so select all has at least two rows to check.
        waitingPayment();
        waitingPayment();
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        selectMode(main, list);
        assertEquals(View.VISIBLE, list.binding.selectionActions.getVisibility());

        // The click goes to selectAllText, while the label that flips between select all and reset
        // selection is read from selectAllView.
        list.binding.selectAllText.performClick();
        assertEquals(list.getString(R.string.reset_selection), list.binding.selectAllView.getText().toString());
        assertTrue(list.mAdapter.items.size() >= 2);
        for (PaymentListItem p : list.mAdapter.items) assertTrue(p.isChecked());
        assertEquals(list.mAdapter.items.size(), list.getSelectedWfIds().size());

        list.binding.selectAllText.performClick();
        assertEquals(list.getString(R.string.select_all), list.binding.selectAllView.getText().toString());
        assertTrue(list.getSelectedWfIds().isEmpty());
    }

    /** Approving with nothing selected only asks to select; selected payments are signed together by OTP. */
    @Test
    public void selectedPaymentsAreSignedTogetherByOtp() {
        int a = waitingPayment(), b = waitingPayment();
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        selectMode(main, list);
        // With nothing selected, approve only shows a message; it is dismissed so that the later
        // shownMessage is the confirmation.
        list.binding.approve.performClick();
        assertEquals(list.getString(R.string.select_one_payment), TestApp.shownMessage().descriptionView.getText().toString());
        TestApp.shownMessage().dismiss();

        tapRow(list, a);
        tapRow(list, b);
        list.binding.approve.performClick();
        TestApp.shownMessage().leftButton.performClick();
        TestApp.waitFor("both signed", () -> "SUCCESS".equals(stubStatus(a)) && "SUCCESS".equals(stubStatus(b)));
    }

    /** A row's swipe actions: "template" asks a name and saves the payment as a template; "share" opens its payment order. */
    @Test
    public void rowActionsSaveATemplateAndOpenThePaymentOrder() {
        int done = firstWithStatus("SUCCESS");
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        list.binding.filterView.performClick();
        clickSheetRow(0);
        // The row view is fetched once and used for both actions.
        View row = row(list.binding.paymentsList, position(list, done)).itemView;

        row.findViewById(R.id.createTemplate).performClick();
        TestApp.waitFor("name dialog", () -> list.getCustomDialog().isShowing() && list.getCustomDialog().inputView != null);
        // nanoTime makes the name unique on the same stub, so contains matches only this save.
        String name = "From the row " + System.nanoTime();
        list.getCustomDialog().inputView.setText(name);
        list.getCustomDialog().leftButton.performClick();
        TestApp.waitFor("template saved", () -> TestApp.api("GET", "api/payments/templates?page=0&size=100", null).contains(name));

        row.findViewById(R.id.shareDocument).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        while (order.getComponent() == null) order = shadowOf(main).getNextStartedActivity();
        assertEquals(MigrationActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("flow", -1));
        // The order's fileUrl must equal the row item's download URI.
        assertEquals(list.mAdapter.items.get(position(list, done)).getDownloadUri(), order.getStringExtra("fileUrl"));
    }

    /** With ASAN sign-in, signing (the selected payments together, or one on its details) opens the ASAN approval screen. */
    @Test
    public void asanSigningOpensTheApprovalScreen() {
        // Signs in again on the ASAN mode, replacing the OTP session from signIn.
        TestApp.signIn("ASAN");
        int a = waitingPayment(), b = waitingPayment();
        MainActivity main = main();
        PaymentListFragment list = openHistory(main);
        selectMode(main, list);
        tapRow(list, a);
        tapRow(list, b);
        list.binding.approve.performClick();
        TestApp.shownMessage().leftButton.performClick();
        Intent bulk = approval(main);
        assertTrue(bulk.getBooleanExtra("isBulk", false));
        PaymentBulkStatusReqBody many = (PaymentBulkStatusReqBody) bulk.getSerializableExtra("reqBody");
        // Compared as sets, since the order of the ids is not checked.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(a, b)), new java.util.HashSet<>(many.getWorkflowIds()));
        assertNotNull(many.getAsan());

        // openDetails launches a fresh MainActivity with the list, filter and row tap.
        PaymentHistoryDetailsActivity details = openDetails(a);
        details.binding.btnConfirm.performClick();
        PaymentStatusReqBody one = (PaymentStatusReqBody) approval(details).getSerializableExtra("reqBody");
        assertEquals(Integer.valueOf(a), one.getWorkflowId());
        assertNotNull(one.getAsan());
    }

    static Intent approval(Activity from) {
        Intent[] found = new Intent[1];
        TestApp.waitFor("ASAN approval screen", () -> {
            // getNextStartedActivity consumes each intent, so every started activity of from is
            // drained per poll and only the approval screen's intent is kept.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(PaymentAsanApproveActivity.class.getName()))
                    found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Cancelling a waiting payment on its details asks first, then returns with UPDATE_HISTORY. */
    @Test
    public void detailsCancelAWaitingPaymentAndAskTheHistoryToReload() {
        int wfId = waitingPayment();
        PaymentHistoryDetailsActivity details = openDetails(wfId);
        details.binding.btnCancel.performClick();
        assertEquals(details.getString(R.string.sure_to_delete_payment), TestApp.shownMessage().descriptionView.getText().toString());
        TestApp.shownMessage().leftButton.performClick();
        // Waits until the screen finishes, then checks the stub status and the result it returns.
        TestApp.waitFor("cancelled and closed", details::isFinishing);
        assertEquals("CANCELED", stubStatus(wfId));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("UPDATE_HISTORY", false));
    }

    /** A done payment is saved as a named template, or repeated: created again and signed. */
    @Test
    public void detailsSaveADonePaymentAsTemplateAndRepeatIt() {
        int done = firstWithStatus("SUCCESS");
        PaymentHistoryDetailsActivity details = openDetails(done);
        details.binding.createTemplate.performClick();
        // Waits until the latest dialog is a MessageDialog with a visible input, which is the name
        // prompt.
        TestApp.waitFor("name dialog", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog && TestApp.shownMessage().isShowing()
                && TestApp.shownMessage().inputView != null && TestApp.shownMessage().inputView.getVisibility() == View.VISIBLE);
        String name = "Rent again " + System.nanoTime();
        TestApp.shownMessage().inputView.setText(name);
        TestApp.shownMessage().leftButton.performClick();
        // getUpdateTemplate turns true once the save is done; the templates list is then checked
        // for the name.
        TestApp.waitFor("template saved", details::getUpdateTemplate);
        assertTrue(TestApp.api("GET", "api/payments/templates?page=0&size=100", null).contains(name));

        // Repeating must add exactly one payment, and the entry at index 0 must be SUCCESS, as
        // read from the stub's history order.
        int before = stubHistory().size();
        details.binding.repeatPayment.performClick();
        TestApp.waitFor("repeated and signed", () -> stubHistory().size() == before + 1
                && "SUCCESS".equals(stubHistory().get(0).get("status").getAsString()));
    }

    /** The main screen recreated (a turned phone) on the payments tab: it comes back, on its dashboard. */
    @Test
    public void mainScreenTurnedOnThePaymentsTabComesBack() {
        waitingPayment();
        // An ActivityController is used instead of TestApp.launch so the activity can be
        // recreated.
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        openHistory(c.get());
        // recreate replaces the activity as a configuration change does, so c.get() returns the
        // new instance, which must show the dashboard again.
        c.recreate();
        TestApp.waitFor("dashboard", () -> find(c.get().getSupportFragmentManager(), DashboardFragment2.class) != null);
    }
}
