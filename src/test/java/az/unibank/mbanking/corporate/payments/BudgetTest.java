/*
 * Covers transfers to budget accounts in MigrationActivity opened with flow 0. Type 4 takes level,
 * classification and receiver account from pickers; type 5, the VAT case by its test name, gets
 * its receiver account from the form. Both tests follow the same order: sign in with OTP, pick the
 * payer account, open each picker from the form and take its first item, fill in amount and
 * purpose, submit, then check the confirmation screen and what the stub recorded. Each purpose is
 * made unique so the stub's entry can be found by it.
 */
package az.unibank.mbanking.corporate.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.BudgetLevelClassificationPickerFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T5: a transfer to a state budget account (type 4), with the level, classification and account pickers. */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {

    /**
     * Waits for the picker fragment to be resumed and its list to hold items, then taps the first
     * row. Callers fetch the form again after each pick instead of keeping the old reference.
     */
    static void pickFirst(MigrationActivity host) {
        BudgetLevelClassificationPickerFragment picker = BillPaymentTest.shown(host, BudgetLevelClassificationPickerFragment.class);
        RecyclerView list = picker.requireView().findViewById(R.id.recyclerView);
        TestApp.waitFor("budget items", () -> list.getAdapter().getItemCount() > 0);
        BillPaymentTest.tapRow(list, 0);
    }

    @Test
    public void T5_budgetTransferWithLevelClassificationAndAccountIsConfirmed() {
        TestApp.signIn("OTP");
        MigrationActivity host = TestApp.launch(MigrationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MigrationActivity.class)
                .putExtra("flow", 0).putExtra("selectedTransferType", 4));
        TransferToBudgetFragment f = BillPaymentTest.shown(host, TransferToBudgetFragment.class);
        Flow.pick(host, f.binding.selectProduct.rowPrimary, false, Flow.account(TransfersTest.AZN_CURRENT));
        // Level, classification and receiver are picked in this order, and each pick returns to
        // the form before the next tap.
        f.binding.budgetLevelCodeRL.performClick();
        pickFirst(host);
        TransferToBudgetFragment back = BillPaymentTest.shown(host, TransferToBudgetFragment.class);
        back.binding.budgetClassificationCodeRL.performClick();
        pickFirst(host);
        TransferToBudgetFragment form = BillPaymentTest.shown(host, TransferToBudgetFragment.class);
        form.binding.selectReceiverProduct.rowPrimary.performClick();
        pickFirst(host);
        form = BillPaymentTest.shown(host, TransferToBudgetFragment.class);
        // After the three picks all three items must be set. The receiver field then shows the
        // code of budgetLevelItem, so here that item holds the receiver account.
        assertTrue(form.budgetLevelItem != null && form.classificationItem != null && form.secondaryLevelItem != null);
        String account = form.budgetLevelItem.getCode();
        assertEquals(account, ((android.widget.TextView) form.binding.selectReceiverProduct.lockBinding).getText().toString());
        String purpose = Flow.unique("Budget");
        form.binding.txtTransferAmount.setText("18");
        form.binding.txtPurpose.setText(purpose);
        form.binding.submit.performClick();

        // The confirmation must use the budget-account path and list a fee row. Its receiver row
        // masks the account as the first 8 characters, six asterisks and the last 6, so a
        // 28-character account has its middle 14 characters replaced.
        CreateConfirmationActivity confirm = Flow.confirmation(host, "payments/payments/account-to-budget-account");
        assertEquals(account.substring(0, 8) + "******" + account.substring(account.length() - 6), Flow.row(confirm, R.string.receiver));
        Flow.confirmed(confirm);
        // The stub's transfer is found by purpose. classificationItem's code is expected under
        // budgetLevelCode, and secondaryLevelItem's code under budgetDestinationCode.
        com.google.gson.JsonObject paid = Flow.transfer(purpose);
        assertEquals(account, paid.getAsJsonObject("transferDestination").get("accountId").getAsString());
        assertEquals(form.classificationItem.getCode(), paid.getAsJsonObject("budgetTransfer").get("budgetLevelCode").getAsString());
        assertEquals(form.secondaryLevelItem.getCode(), paid.getAsJsonObject("budgetTransfer").get("budgetDestinationCode").getAsString());
    }

    /**
     * Only level and classification are picked here. No receiver is picked; the form sets
     * budgetLevelItem by itself, so the test waits for it before typing.
     */
    @Test
    public void T5_vatTransferIsConfirmedAndSigned() {
        TestApp.signIn("OTP");
        MigrationActivity host = TestApp.launch(MigrationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MigrationActivity.class)
                .putExtra("flow", 0).putExtra("selectedTransferType", 5));
        TransferToBudgetFragment f = BillPaymentTest.shown(host, TransferToBudgetFragment.class);
        Flow.pick(host, f.binding.selectProduct.rowPrimary, false, Flow.account(TransfersTest.AZN_CURRENT));
        f.binding.budgetLevelCodeRL.performClick();
        pickFirst(host);
        BillPaymentTest.shown(host, TransferToBudgetFragment.class).binding.budgetClassificationCodeRL.performClick();
        pickFirst(host);
        TransferToBudgetFragment form = BillPaymentTest.shown(host, TransferToBudgetFragment.class);
        TestApp.waitFor("VAT account", () -> form.budgetLevelItem != null);
        String purpose = Flow.unique("VAT");
        form.binding.accountHolderNameET.setText("Northwind Foods LLC");
        form.binding.voenET.setText("1700000001");
        form.binding.txtTransferAmount.setText("9");
        form.binding.txtPurpose.setText(purpose);
        form.binding.submit.performClick();

        // This path ends in -inn. The receiver row must equal the item's own masked id, with
        // asterisks. After confirming, the stub's entry must carry its transfer type and must not
        // be left waiting for a signature.
        CreateConfirmationActivity confirm = Flow.confirmation(host, "payments/payments/account-to-budget-account-inn");
        String shown = Flow.row(confirm, R.string.receiver);
        assertTrue(shown.contains("******") && shown.equals(form.budgetLevelItem.getModifiedAccountId()));
        Flow.confirmed(confirm);
        com.google.gson.JsonObject paid = Flow.notNull(Flow.entry(purpose));
        assertEquals("MA2VAT", paid.get("transferType").getAsString());
        assertTrue(!"WAITING_FOR_SIGN".equals(paid.get("status").getAsString()));
    }
}
