/*
 * Robolectric tests of the card screens, reusing the sign-in and the list, sheet, date and share
 * helpers of AccountJobsTest. They open the first card from the dashboard, page its statement by
 * transaction cursor and flip its tile. They also block and unblock it, share its requisites, mail
 * its statement, and change its PIN across the migration screens with the code the stub server
 * last sent. Expected rows come from the same card-statement API the app calls, so tests that
 * booked earlier do not break the comparisons.
 */
package az.unibank.mbanking.corporate.accounts;

import static az.unibank.mbanking.corporate.accounts.AccountJobsTest.day;
import static az.unibank.mbanking.corporate.accounts.AccountJobsTest.items;
import static az.unibank.mbanking.corporate.accounts.AccountJobsTest.rows;
import static az.unibank.mbanking.corporate.accounts.AccountJobsTest.shown;
import static az.unibank.mbanking.corporate.TestApp.started;
import static az.unibank.mbanking.corporate.accounts.AccountJobsTest.tapSheetRow;
import static az.unibank.mbanking.corporate.accounts.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.card.ui.CardListAdapter;
import app.dialog2.MessageDialog;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import az.unibank.mbanking.corporate.ui.card.CardRequisitesActivity;
import az.unibank.mbanking.corporate.ui.card.changepin.ChangeCardPinFragment;
import az.unibank.mbanking.corporate.ui.card.changepin.ChangePinOtpFragment;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;
import az.unibank.mbanking.corporate.ui.custom.InputOtp;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs C5-C8 (cards, their statements, block and unblock, requisites, the PIN change) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    @Before
    public void signIn() {
        AccountJobsTest.signedIn();
    }

    /** The dashboard's first card tile tapped: its details with the first statement page. */
    static CardDetailsActivity firstCard() {
        MainActivity main = AccountJobsTest.dashboard();
        // The dashboard shows accounts by default; this button switches it to the card list before
        // the tiles are read.
        main.findViewById(R.id.rdbCard).performClick();
        RecyclerView tiles = main.findViewById(R.id.recyclerViewCards);
        TestApp.waitFor("card tiles", () -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        CardDetailsActivity card = TestApp.launch(CardDetailsActivity.class, started(CardDetailsActivity.class));
        TestApp.waitFor("the card statement", () -> card.binding.secondRecyclerView.getChildCount() > 0);
        return card;
    }

    /**
     * The card pager's first attached child is the first card's view holder; it gives the tests
     * the tile's front, back and binding.
     */
    static CardListAdapter.CardViewHolder tile(CardDetailsActivity card) {
        RecyclerView pager = card.binding.recyclerView;
        return (CardListAdapter.CardViewHolder) pager.getChildViewHolder(pager.getChildAt(0));
    }

    /**
     * The code is set on the inner edit_code_real field, not on the InputOtp view itself.
     */
    static void type(InputOtp field, String code) {
        ((EditText) field.findViewById(R.id.edit_code_real)).setText(code);
    }

    /** The card statement page from the given day after the given transaction id (0: the first), as the server answers it now. */
    static List<String> expected(LocalDate from, long afterId) {
        LocalDate today = LocalDate.now();
        // The card statement is paged by cursor, not by page number: afterId 0 asks for the first
        // page, and a later page passes the last transaction id shown. The end date is always
        // today, and the card is given by its full number.
        String json = TestApp.api("GET", "api/accounts/cards/statements?beginDate=" + from + "&endDate=" + today
                + "&lastTransactionId=" + afterId + "&panCode=4169738812345678", null);
        List<String> out = new ArrayList<>();
        // The answer is a bare JSON array, unlike the account statement's paged object.
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            // Each row follows the screen's order: merchant, destination, sign, amount and
            // currency. A "Credit" operation gets "+ " and any other type gets "- ".
            out.add(o.get("merchant").getAsString() + " " + o.get("destination").getAsString() + " "
                    + ("Credit".equals(o.get("operationType").getAsString()) ? "+ " : "- ")
                    + app.dialog2.AppUtils.INSTANCE.formatAmount(o.get("amount").getAsDouble()) + " " + o.get("currency").getAsString());
        }
        return out;
    }

    @Test
    public void C5_cardStatementPagesByCursorAndTheCardTurnsOver() {
        CardDetailsActivity card = firstCard();
        String shownTile = rows(card.binding.recyclerView).get(0);
        // The tile row starts with the card name and ends with the currency, the masked number and
        // the " 001" suffix.
        assertTrue(shownTile, shownTile.startsWith("Business Gold ") && shownTile.endsWith(" AZN 416973******5678 001"));
        RecyclerView list = card.binding.secondRecyclerView;
        LocalDate today = LocalDate.now();
        List<String> firstPage = expected(today.minusDays(7), 0);
        assertEquals(10, firstPage.size());
        assertEquals(firstPage, items(rows(list))); // newest first, ten a page, under date headers
        assertEquals(day(0), rows(list).get(0));

        // The id of the last shown transaction is read before scrolling, since loading the next
        // page may move it on.
        long cursor = card.getViewModel().selectedId; // the last transaction shown
        AccountJobsTest.scrollToEnd(card.binding.scrollView);
        TestApp.waitFor("the next page after the last row", () -> items(rows(list)).size() > 10);
        List<String> all = new ArrayList<>(firstPage);
        // Page two is the server's answer after that cursor, so the whole list must equal page one
        // followed by it, in order.
        all.addAll(expected(today.minusDays(7), cursor));
        assertEquals(all, items(rows(list)));
        AccountJobsTest.scrollToEnd(card.binding.scrollView);
        // hasMore turns false after a page comes back empty.
        TestApp.waitFor("the end of the statement (an empty page)", () -> !card.hasMore);

        // a new start date reloads the statement from its first page, and its further pages load
        AccountJobsTest.pick(card.binding.topSection.fromDateBox, today.minusDays(14));
        // Changing the start date resets the cursor: the list must equal a first page again, not
        // grow at the end of the old one.
        TestApp.waitFor("the new range", () -> items(rows(list)).equals(expected(today.minusDays(14), 0)));
        assertEquals(day(0), rows(list).get(0));
        AccountJobsTest.scrollToEnd(card.binding.scrollView);
        TestApp.waitFor("its next page", () -> rows(list).contains("Air Travel Agency Flight tickets - 310,00 AZN"));

        // Tapping the tile flips it; the wait holds once the back is visible, and the front is
        // then gone.
        tile(card).itemView.performClick();
        TestApp.waitFor("the back of the card", () -> tile(card).getBackView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tile(card).getFrontView().getVisibility());
        // The back shows the last four digits, the expiry and a toggle; the full number stays
        // hidden until the toggle is pressed.
        assertEquals("*5678 03/27 Show card number", texts(tile(card).getBackView()).trim());
        tile(card).getItemBinding().backView.chkCardNumber.performClick();
        assertEquals("4169738812345678", tile(card).getItemBinding().backView.txtCardNumber.getText().toString());
    }

    @Test
    public void C6_cardIsBlockedThenUnblocked() {
        CardDetailsActivity card = firstCard();
        card.binding.footerLayout.performClick();
        // For an active card the footer sheet offers two actions, blocking and the PIN change.
        assertEquals("Block card Change card PIN", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim());
        tapSheetRow(0);
        // The wait is on the reloaded card model's client lock, then on the tile's lock icon,
        // which is drawn from that model.
        TestApp.waitFor("the card reloaded as blocked", () -> card.cards.get(0).getCardInfo().getClientLocked());
        TestApp.waitFor("the lock shown", () -> tile(card).getItemBinding().blocked.getVisibility() == View.VISIBLE);

        card.binding.footerLayout.performClick();
        // Once the card is blocked the same footer offers only unblocking, so row 0 now unblocks.
        assertEquals("Unblock card", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim());
        tapSheetRow(0);
        TestApp.waitFor("the card reloaded as active", () -> !card.cards.get(0).getCardInfo().getClientLocked());
        TestApp.waitFor("the lock hidden", () -> tile(card).getItemBinding().blocked.getVisibility() == View.GONE);
    }

    @Test
    public void C7_cardRequisitesAreSharedAsTheBanksPdf() throws Exception {
        CardDetailsActivity card = firstCard();
        // The content area opens a different sheet from the footer: its row 0 is requisites and
        // its row 1 is the statement by e-mail.
        card.binding.contentLayout.performClick();
        tapSheetRow(0);
        CardRequisitesActivity requisites = TestApp.launch(CardRequisitesActivity.class, started(CardRequisitesActivity.class));
        String shown = texts(requisites.findViewById(android.R.id.content));
        // The amount sits between these two fragments and is not checked, since other tests may
        // change the balance.
        assertTrue(shown, shown.contains("*5678 Business Account 70001 Account owner Example Trade LLC Card name Business Gold Amount "));
        assertTrue(shown, shown.contains(" AZN Status Active Expiry date 03/27 Issue date 03/23"));

        requisites.findViewById(R.id.btnShare).performClick();
        Intent send = AccountJobsTest.shared(requisites);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://az.unibank.mbanking.corporate.provider/cache/cardRequisites.pdf", uri.toString());
        String pdf = new String(AccountJobsTest.read(uri), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF"));
        // The PDF carries the card's account number, which the shown text does not include.
        assertTrue(pdf.contains("Card account: AZ64STUB00000000000100003944"));
    }

    @Test
    public void C4_cardStatementIsEmailedAsExcelForTheLastWeek() {
        CardDetailsActivity card = firstCard();
        card.binding.contentLayout.performClick();
        tapSheetRow(1);
        ShareStatementFragment share = shown(TestApp.launch(MigrationActivity.class, started(MigrationActivity.class)), ShareStatementFragment.class);
        share.binding.intervalSelector.performClick();
        // Sheet row 1 of the interval selector is the weekly period.
        tapSheetRow(1); // weekly
        assertEquals("Weekly", share.binding.periodText.getText().toString());
        share.requireView().findViewById(R.id.excelRadioButton).performClick();
        share.binding.emailInput.setText("cards@trade.example");
        int mailed = TestApp.server().emailedStatements().size();
        share.binding.share.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        TestApp.waitFor("the statement mailed", () -> TestApp.server().emailedStatements().size() > mailed);
        LocalDate today = LocalDate.now();
        // "Weekly" covers seven days counting today: from today minus 6 to today, for example from
        // the 4th to the 10th.
        assertEquals("card 4169738812345678 excel " + today.minusDays(6) + " " + today + " cards@trade.example",
                TestApp.server().emailedStatements().get(mailed));
    }

    /** The PIN change screen that the card's menu opens (migration flow 6). */
    static ChangeCardPinFragment pinScreen(MigrationActivity[] migration) {
        CardDetailsActivity card = firstCard();
        card.binding.footerLayout.performClick();
        // Footer sheet row 1 of an active card is the PIN change.
        tapSheetRow(1);
        migration[0] = TestApp.launch(MigrationActivity.class, started(MigrationActivity.class));
        ChangeCardPinFragment first = shown(migration[0], ChangeCardPinFragment.class);
        // The screen is usable only after tin is loaded; the later steps depend on it.
        TestApp.waitFor("the birth year", () -> first.tin != null);
        assertEquals("Change card PIN Set a new PIN for card *5678", texts(first.getBinding().getRoot()).trim());
        return first;
    }

    static ChangeCardPinFragment confirmScreen(MigrationActivity migration, ChangeCardPinFragment first) {
        ChangeCardPinFragment[] confirm = new ChangeCardPinFragment[1];
        // The confirmation is a second ChangeCardPinFragment, so the wait is for a primary
        // fragment of that class that is not the first one.
        TestApp.waitFor("the confirmation", () -> (confirm[0] = shown(migration, ChangeCardPinFragment.class)) != first);
        assertEquals("Confirm card PIN", confirm[0].getBinding().title.getText().toString());
        return confirm[0];
    }

    @Test
    public void C8_cardPinIsChangedWithTheSmsCode() {
        MigrationActivity[] migration = new MigrationActivity[1];
        ChangeCardPinFragment first = pinScreen(migration);
        // Four digits are enough to move on; no button is pressed between the two PIN screens.
        type(first.getBinding().inputOtp, "4826");
        type(confirmScreen(migration[0], first).getBinding().inputOtp, "4826");
        ChangePinOtpFragment otp = shown(migration[0], ChangePinOtpFragment.class);
        // The countdown starts at three minutes and may have ticked, so either 03:00 or 02:xx is
        // accepted.
        assertTrue(otp.getBinding().timer.getText().toString().matches("0[23]:\\d\\d")); // resend after three minutes
        // The code that the stub server last sent is typed in, so the test runs through the same
        // path a user with the SMS would.
        type(otp.getBinding().inputOtp, TestApp.server().lastOtp());
        Intent[] done = new Intent[1];
        TestApp.waitFor("the success screen", () -> {
            // Started intents are read until the success screen's intent appears; the others are
            // dropped.
            Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(SuccessOperationActivity.class.getName())) done[0] = i;
            return done[0] != null;
        });
        assertEquals("The PIN of card *5678 has been changed", done[0].getStringExtra("description"));
    }

    @Test
    public void pinConfirmationMustMatchTheNewPin() {
        MigrationActivity[] migration = new MigrationActivity[1];
        ChangeCardPinFragment first = pinScreen(migration);
        type(first.getBinding().inputOtp, "4826");
        ChangeCardPinFragment confirm = confirmScreen(migration[0], first);
        String lastOtp = TestApp.server().lastOtp();
        // A confirmation with two digits swapped from the first PIN must be refused.
        type(confirm.getBinding().inputOtp, "4862");
        MessageDialog refused = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("The PIN codes do not match", refused.descriptionView.getText().toString());
        // The confirmation field is cleared after the refusal, so the user types the PIN again on
        // the same screen.
        assertEquals("", confirm.getBinding().inputOtp.getText().toString());
        TestApp.waitFor("calls settled", () -> true);
        // The last code is unchanged, so no SMS was asked for.
        assertEquals(lastOtp, TestApp.server().lastOtp()); // no code sent
        assertEquals(confirm, shown(migration[0], ChangeCardPinFragment.class));
    }

    /** A card the bank has blocked (status not 0) offers no block or PIN change: its footer and bottom bar open no action sheet. */
    @Test
    public void cardTheBankBlockedOpensNoActionSheet() {
        CardDetailsActivity card = firstCard();
        // The status is changed only on the loaded model, with no call to the server, so the
        // footer's check reads this value.
        card.cards.get(0).getCardInfo().setCardStatus(104);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        card.binding.footerLayout.performClick();
        card.binding.bottomLayout.performClick();
        // assertSame compares identity: neither click may have opened any dialog, not even an
        // equal one.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cardStatusIsShownAsActiveInactiveOrItsCode() {
        Card card = firstCard().cards.get(0);
        // 0 shows Active, 104 and 118 show Inactive, and any other status shows its number. The
        // trailing space added when comparing keeps "Status 7" from matching a longer code such as
        // 70.
        String[] expected = {"Status Active", "Status Inactive", "Status Inactive", "Status 7"};
        int[] statuses = {0, 104, 118, 7};
        for (int i = 0; i < statuses.length; i++) {
            card.getCardInfo().setCardStatus(statuses[i]);
            // Each status gets a fresh requisites screen built from the same card model passed as
            // an extra, with no new call to the dashboard.
            CardRequisitesActivity requisites = TestApp.launch(CardRequisitesActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CardRequisitesActivity.class).putExtra("card", card));
            String shown = texts(requisites.findViewById(android.R.id.content));
            assertTrue(shown, shown.contains(expected[i] + " "));
        }
    }
}
