/*
 * Robolectric tests that drive the account and card transfer screens the way a user would. Each
 * test signs in, launches a screen with a selectedTransferType extra, picks accounts through
 * Flow.pick, types the amount and purpose, and taps confirm. Robolectric does not start activities
 * by itself, so each next screen is taken with Flow.next and opened with TestApp.launch, one hop
 * at a time through confirmation, signing and success. Rules are checked on what the app shows:
 * field errors, the latest toast, or the newest MessageDialog text from dialogText. Tests that
 * create a transfer make its purpose with Flow.unique and then look it up through Flow.history or
 * Flow.transfer.
 */
package az.unibank.mbanking.corporate.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import app.dialog2.MessageDialog;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs T3, T4, T7, T8, T9: transfers filled, confirmed, signed, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {
    /**
     * Account ids passed to Flow.account to choose a picker row. amountAndBalanceChecks relies on
     * AZN_BRANCH holding 1500, and pickerCurrencyRules relies on these accounts' currencies and
     * branches.
     */
    static final String AZN_CURRENT = "AZ62STUB00000000000100001944", USD_CURRENT = "AZ63STUB00000000000100002840",
            AZN_CARD_ACCOUNT = "AZ64STUB00000000000100003944", AZN_BRANCH = "AZ66STUB00000000000100005944";

    /**
     * Opens TransferToAccountActivity for a transfer type. In these tests, 1 is a transfer between
     * own accounts (its path is my-account-to-my-account) and 2 is a transfer to another account,
     * whose receiver is typed into receiverET instead of picked.
     */
    static TransferToAccountActivity transfer(int type) {
        return TestApp.launch(TransferToAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferToAccountActivity.class).putExtra("selectedTransferType", type));
    }

    static String dialogText() {
        // The loop runs from newest to oldest and skips other dialog kinds, such as a date picker
        // or bottom sheet shown after the message, so the latest MessageDialog still wins.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--)
            if (ShadowDialog.getShownDialogs().get(i) instanceof MessageDialog)
                return ((MessageDialog) ShadowDialog.getShownDialogs().get(i)).descriptionView.getText().toString();
        return null;
    }

    @Test
    public void T3_ownAccountTransferIsConfirmedAndSignedByOtp() {
        TestApp.signIn("ASAN");
        TransferToAccountActivity t = transfer(1);
        // The boolean passed to Flow.pick is true only for the card pick in T4. Every account pick
        // in this file passes false.
        Flow.pick(t, t.binding.lytSender.noteView, false, Flow.account(AZN_CURRENT));
        Flow.pick(t, t.binding.lytReceiver.noteView, false, Flow.account(AZN_CARD_ACCOUNT));
        // The receiver pick must reach receiverDto, which is the object the confirm step sends.
        assertEquals(AZN_CARD_ACCOUNT, t.receiverDto.getAccountId());
        // A unique purpose lets the later lookup by purpose match only the transfer made in this
        // run.
        String purpose = Flow.unique("Own transfer");
        t.binding.txtTransferAmount.setText("12.5");
        t.binding.txtPurpose.setText(purpose);
        t.binding.btnConfirm.performClick();

        // Flow.next returns the intent the transfer screen started, which must be for
        // CreateConfirmationActivity; launching it by hand moves the flow on.
        CreateConfirmationActivity confirm = TestApp.launch(CreateConfirmationActivity.class, Flow.next(t, CreateConfirmationActivity.class));
        assertEquals("payments/payments/my-account-to-my-account", confirm.paymentPath);
        // A transfer between own accounts is signed by OTP alone, even after an ASAN sign-in. The
        // transfer to another account in T8 returns false here.
        assertTrue(confirm.getOnlyOtp());
        // parseDouble throws if the commission row holds anything other than a plain number, which
        // fails the test before the comparison.
        double shownFee = Double.parseDouble(Flow.row(confirm, R.string.comission));
        Intent success = Flow.confirmed(confirm);
        assertNotNull(success.getStringExtra("fileUrl"));
        // The fee shown before confirming must equal, within 0.001, the commission stored on the
        // transfer found by its purpose.
        assertEquals(shownFee, Flow.transfer(purpose).get("commission").getAsDouble(), 0.001);
    }

    @Test
    public void T4_cardTransferFromAccountIsConfirmed() {
        TestApp.signIn("OTP");
        // Type 3 opens the transfer from an account to a card.
        TransferToCardActivity t = TestApp.launch(TransferToCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferToCardActivity.class).putExtra("selectedTransferType", 3));
        // On this screen, row2Layout picks the sending account and rowLayout picks the receiving
        // card.
        Flow.pick(t, t.binding.row2Layout.noteView, false, Flow.account(AZN_CURRENT));
        Flow.pick(t, t.binding.rowLayout.noteView, true, Flow.card("5678"));
        String purpose = Flow.unique("Card top-up");
        // On this screen, bottomView takes the amount and toolbarView takes the purpose, as
        // unreadableAmountIsRefused also relies on.
        t.binding.bottomView.setText("20");
        t.binding.toolbarView.setText(purpose);
        t.binding.primaryButton.performClick();

        // This overload of Flow.confirmed takes the expected payment path and completes the
        // confirmation itself, so no confirmation activity is launched here.
        Flow.confirmed(t, "payments/payments/my-account-to-my-card");
        assertTrue(Flow.history().contains(purpose));
    }

    @Test
    public void T7_pickerListsActiveAccountsAndReturnsThePick() {
        TestApp.signIn("ASAN");
        TransferToAccountActivity t = transfer(1);
        // Flow.pick returns the picker, so the test can check the list it offered as well as the
        // result.
        AccountCardPickerActivity picker = Flow.pick(t, t.binding.lytSender.noteView, false, Flow.account(USD_CURRENT));
        // Every account offered as a sender must be ACTIVE; the loop passes trivially on an empty
        // list.
        for (AccountInfo a : picker.accounts) assertEquals("ACTIVE", a.getStatus());
        // The pick has to update both senderAccount and senderDto.
        assertEquals(USD_CURRENT, t.senderAccount.getAccountId());
        assertEquals(USD_CURRENT, t.senderDto.getAccountId());
    }

    /** Currency rules of the picker: another-account transfers send from AZN only; a receiver in another currency must be at the sender's branch. */
    @Test
    public void pickerCurrencyRules() {
        TestApp.signIn("ASAN");
        // Type 2 sends to another account, so every sender offered must be in AZN.
        TransferToAccountActivity outer = transfer(2);
        AccountCardPickerActivity senders = Flow.pick(outer, outer.binding.lytSender.noteView, false, Flow.account(AZN_CURRENT));
        for (AccountInfo a : senders.accounts) assertEquals("AZN", a.getCurrency().getCurrencyChar());

        // A fresh own-account screen, because the receiver rule depends on the sender picked
        // first.
        TransferToAccountActivity own = transfer(1);
        Flow.pick(own, own.binding.lytSender.noteView, false, Flow.account(AZN_BRANCH));
        AccountCardPickerActivity receivers = Flow.pick(own, own.binding.lytReceiver.noteView, false, Flow.account(AZN_CURRENT));
        for (AccountInfo a : receivers.accounts) {
            // The sender account itself is never offered as the receiver.
            assertFalse(AZN_BRANCH.equals(a.getAccountId()));
            assertEquals("AZN", a.getCurrency().getCurrencyChar()); // USD accounts sit at branch 001, the sender at 014
        }
    }

    /** Amount and balance checks: an empty amount is refused on the field, an amount above the balance by a dialog. */
    @Test
    public void amountAndBalanceChecks() {
        TestApp.signIn("ASAN");
        TransferToAccountActivity t = transfer(1);
        // The sender is picked first, because the balance check compares the amount with this
        // account's balance.
        Flow.pick(t, t.binding.lytSender.noteView, false, Flow.account(AZN_BRANCH)); // balance 1500
        Flow.pick(t, t.binding.lytReceiver.noteView, false, Flow.account(AZN_CURRENT));
        // An empty amount is refused on the field itself, before any balance check or dialog.
        t.binding.txtTransferAmount.setText("");
        t.binding.btnConfirm.performClick();
        assertEquals(t.getString(R.string.required_field), String.valueOf(t.binding.txtTransferAmount.getError()));

        // 1500.01 is one cent over the 1500 balance, the smallest amount that must be refused.
        t.binding.txtTransferAmount.setText("1500.01");
        t.binding.btnConfirm.performClick();
        assertEquals(t.getString(R.string.not_enough_funds), dialogText());
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // proves that no started screen was the confirmation.
        for (Intent i; (i = shadowOf(t).getNextStartedActivity()) != null; )
            assertFalse(i.getComponent().getClassName().endsWith("CreateConfirmationActivity"));
    }

    /** An amount that is no number (a lone ".") is refused with the amount toast on both transfer screens, not a crash. */
    @Test
    public void unreadableAmountIsRefused() {
        TestApp.signIn("ASAN");
        TransferToAccountActivity t = transfer(1);
        Flow.pick(t, t.binding.lytSender.noteView, false, Flow.account(AZN_CURRENT));
        // A lone "." cannot be read as a number. The screen must answer with the amount toast
        // instead of throwing.
        t.binding.txtTransferAmount.setText(".");
        t.binding.txtPurpose.setText("Own transfer");
        t.binding.btnConfirm.performClick();
        assertEquals(t.getString(R.string.transfer_amount_error), ShadowToast.getTextOfLatestToast());

        TransferToCardActivity c = TestApp.launch(TransferToCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferToCardActivity.class).putExtra("selectedTransferType", 3));
        Flow.pick(c, c.binding.row2Layout.noteView, false, Flow.account(AZN_CURRENT));
        c.binding.bottomView.setText(".");
        // The toast count is taken before the click because the latest toast still holds the same
        // text from the first screen. The count proves that this click showed a new toast.
        int toasts = ShadowToast.shownToastCount();
        c.binding.primaryButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(c.getString(R.string.transfer_amount_error), ShadowToast.getTextOfLatestToast());
    }

    /** The value date can't be put before today. */
    @Test
    public void dateNotInThePast() {
        TestApp.signIn("ASAN");
        TransferToAccountActivity t = transfer(1);
        // Tapping the date row opens a DatePickerDialog, which becomes the latest dialog.
        t.binding.dateRL.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Only the hour is reset, so today holds the current date at hour zero. The two checks
        // bound the picker's minimum date between that moment and the present moment.
        today.set(Calendar.HOUR_OF_DAY, 0);
        assertTrue(picker.getDatePicker().getMinDate() >= today.getTimeInMillis());
        assertTrue(picker.getDatePicker().getMinDate() <= System.currentTimeMillis());
    }

    @Test
    public void T8_transferToAnotherAccountIsSignedByAsan() {
        TestApp.signIn("ASAN");
        // The server is told to sign with ASAN before the flow starts, because the approve screen
        // later waits for that signature.
        TestApp.server().asanSigns();
        TransferToAccountActivity t = transfer(2);
        Flow.pick(t, t.binding.lytSender.noteView, false, Flow.account(AZN_CURRENT));
        // For type 2 the receiver is typed rather than picked. The receiver name fills in later,
        // so the test waits for it before confirming.
        t.binding.receiverET.setText("AZ32STUB00000000000200001944");
        TestApp.waitFor("receiver name", () -> t.binding.receiverNameET.getText().length() > 0);
        String purpose = Flow.unique("Rent");
        t.binding.txtTransferAmount.setText("30");
        t.binding.txtPurpose.setText(purpose);
        t.binding.btnConfirm.performClick();

        CreateConfirmationActivity confirm = TestApp.launch(CreateConfirmationActivity.class, Flow.next(t, CreateConfirmationActivity.class));
        // A transfer to another account is not OTP-only, so tapping confirm leads to the ASAN
        // approve screen instead of finishing.
        assertFalse(confirm.getOnlyOtp());
        confirm.findViewById(R.id.btnConfirm).performClick();
        Intent approveIntent = Flow.next(confirm, PaymentAsanApproveActivity.class);
        PaymentAsanApproveActivity approve = TestApp.launch(PaymentAsanApproveActivity.class, approveIntent);
        // Each poll idles the main looper for up to 3 seconds so that posted and delayed work
        // runs. Polling ends once the approve screen finishes itself.
        TestApp.waitFor("signed", () -> {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            return approve.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(approve).getResultCode());
        // The approve result is handed back to the confirmation screen by hand, with the same
        // intent. Only then does the confirmation screen start the success screen.
        shadowOf(confirm).receiveResult(approveIntent, Activity.RESULT_OK, null);
        Flow.next(confirm, SuccessOperationActivity.class);
        assertTrue(Flow.history().contains(purpose));
    }

    @Test
    public void T8_savedTransferIsCreatedUnsigned() {
        TestApp.signIn("ASAN");
        TransferToAccountActivity t = transfer(2);
        Flow.pick(t, t.binding.lytSender.noteView, false, Flow.account(AZN_CURRENT));
        t.binding.receiverET.setText("AZ32STUB00000000000200001944");
        TestApp.waitFor("receiver name", () -> t.binding.receiverNameET.getText().length() > 0);
        String purpose = Flow.unique("Saved");
        t.binding.txtTransferAmount.setText("5");
        t.binding.txtPurpose.setText(purpose);
        t.binding.btnConfirm.performClick();
        CreateConfirmationActivity confirm = TestApp.launch(CreateConfirmationActivity.class, Flow.next(t, CreateConfirmationActivity.class));
        // btnSave creates the transfer without signing. The proof is the transfer_created dialog
        // and the purpose showing in the history.
        confirm.findViewById(R.id.btnSave).performClick();
        TestApp.waitFor("created dialog", () -> confirm.getString(R.string.transfer_created).equals(dialogText()));
        assertTrue(Flow.history().contains(purpose));
    }

    @Test
    public void T9_successScreenReturnsToMain() {
        TestApp.signIn("ASAN");
        // The success screen is opened directly with flow 3, isUrl and a description, because no
        // transfer is needed to test its button.
        SuccessOperationActivity s = TestApp.launch(SuccessOperationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuccessOperationActivity.class).putExtra("flow", 3).putExtra("isUrl", true)
                        .putExtra("description", "Done here"));
        // If the description view is missing, the test compares the expected text with null and
        // fails, instead of throwing.
        assertEquals("Done here", s.findViewById(R.id.description) == null ? null
                : ((android.widget.TextView) s.findViewById(R.id.description)).getText().toString());
        s.findViewById(R.id.btnConfirm).performClick();
        // The confirm button must start MainActivity and finish the success screen.
        Flow.next(s, MainActivity.class);
        assertTrue(s.isFinishing());
    }
}
