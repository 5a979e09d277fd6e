/*
 * Tests transfers to another bank in MigrationActivity opened with flow 1. It pays a legal person
 * (type 6) and a physical person (type 7) through the account picker, the bank code lookup, the
 * confirmation screen and the stub's history, and it checks the input rules of the form. Its own
 * shown differs from BillPaymentTest.shown: it needs the fragment only to have a view, not to be
 * resumed.
 */
package az.unibank.mbanking.corporate.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAnotherBankFragment;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T6: transfer to another bank (legal person 6, physical person 7), and the rules of its form. */
@RunWith(RobolectricTestRunner.class)
public class OtherBankTest {

    /**
     * Polls the children of each top-level fragment; the last fragment of the type that has a view
     * wins.
     */
    static <T extends Fragment> T shown(MigrationActivity host, Class<T> type) {
        Object[] found = new Object[1];
        TestApp.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (type.isInstance(c) && c.getView() != null) found[0] = c;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The screen the create hub's "other bank" sheet opens (flow 1) for the given person type. */
    static MigrationActivity open(int type) {
        // Each call launches a new screen, so a test can open both person types one after another.
        return TestApp.launch(MigrationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MigrationActivity.class)
                .putExtra("flow", 1).putExtra("selectedTransferType", type));
    }

    @Test
    public void T6_legalPersonInAnotherBankIsPaid() {
        TestApp.signIn("OTP");
        MigrationActivity host = open(6);
        TransferToAnotherBankFragment f = shown(host, TransferToAnotherBankFragment.class);
        // The payer is chosen through the selectProduct noteView, and the fragment must then hold
        // that account.
        Flow.pick(host, f.binding.selectProduct.noteView, false, Flow.account(TransfersTest.AZN_CURRENT));
        assertEquals(TransfersTest.AZN_CURRENT, f.selectedAccount.getAccountId());
        // A six-digit bank code makes the form fill in the branch name, which the test waits for
        // before filling the other fields.
        f.binding.bikET.setText("210005");
        TestApp.waitFor("bank name", () -> f.binding.branchName.getText().length() > 0);
        String purpose = Flow.unique("Invoice");
        f.binding.receiverET.setText("AZ11EXCB00000000000000123944");
        f.binding.accountHolderNameET.setText("Northwind Foods LLC");
        f.binding.voenET.setText("1700000001");
        f.binding.txtTransferAmount.setText("40");
        f.binding.txtPurpose.setText(purpose);
        f.binding.submit.performClick();

        // Legal persons go through the account-to-local-account path. Success is checked only by
        // the purpose appearing anywhere in the history text.
        Flow.confirmed(host, "payments/payments/account-to-local-account");
        assertTrue(Flow.history().contains(purpose));
    }

    /** Bank code of 6 digits, tax id of 10 digits (legal) or personal id of 7 characters (physical), purpose of at most 140 characters without symbols. */
    @Test
    public void bankCodeTaxIdAndPurposeRules() {
        TestApp.signIn("OTP");
        TransferToAnotherBankFragment legal = shown(open(6), TransferToAnotherBankFragment.class);
        // Each setText checks one input filter. A 14-digit tax id is cut to its first 10 digits, a
        // purpose containing # is rejected whole and the field stays empty, and 200 characters are
        // cut to 140.
        legal.binding.voenET.setText("12345678901234");
        assertEquals("1234567890", legal.binding.voenET.getText().toString());
        legal.binding.txtPurpose.setText("Pay #1");
        assertEquals("", legal.binding.txtPurpose.getText().toString());
        legal.binding.txtPurpose.setText("x".repeat(200));
        assertEquals(140, legal.binding.txtPurpose.length());
        legal.binding.receiverET.setText("AZ11EXCB00000000000000123944");
        legal.binding.accountHolderNameET.setText("Northwind Foods LLC");
        // A five-digit bank code leaves the branch name hidden, and submitting then marks the bank
        // code as a required field even though the other fields are filled.
        legal.binding.bikET.setText("21000");
        assertEquals(View.GONE, legal.binding.branchName.getVisibility());
        legal.binding.submit.performClick();
        assertEquals(legal.getString(R.string.required_field), String.valueOf(legal.binding.bikET.getError()));

        TransferToAnotherBankFragment physical = shown(open(7), TransferToAnotherBankFragment.class);
        // For a physical person the same field takes the personal id: input is upper-cased and cut
        // to seven characters, so 5xk2l9pq becomes 5XK2L9P.
        physical.binding.voenET.setText("5xk2l9pq");
        assertEquals("5XK2L9P", physical.binding.voenET.getText().toString());
        assertNotNull(physical.binding.voenTV.getText());
    }

    @Test
    public void T6_physicalPersonInAnotherBankIsPaid() {
        TestApp.signIn("OTP");
        MigrationActivity host = open(7);
        TransferToAnotherBankFragment f = shown(host, TransferToAnotherBankFragment.class);
        Flow.pick(host, f.binding.selectProduct.noteView, false, Flow.account(TransfersTest.AZN_CURRENT));
        f.binding.bikET.setText("210005");
        TestApp.waitFor("bank name", () -> f.binding.branchName.getText().length() > 0);
        String purpose = Flow.unique("Salary");
        f.binding.receiverET.setText("AZ11EXCB00000000000000123944");
        f.binding.accountHolderNameET.setText("Aysel Mammadova");
        f.binding.voenET.setText("5XK2L9P");
        f.binding.txtTransferAmount.setText("25");
        f.binding.txtPurpose.setText(purpose);
        f.binding.submit.performClick();

        // Physical persons go through the my-account-to-physical-local-account path. The stub's
        // entry must carry the MA2PLA transfer type and must not be left waiting for a signature.
        Flow.confirmed(host, "payments/payments/my-account-to-physical-local-account");
        com.google.gson.JsonObject paid = Flow.notNull(Flow.entry(purpose));
        assertEquals("MA2PLA", paid.get("transferType").getAsString());
        assertTrue(!"WAITING_FOR_SIGN".equals(paid.get("status").getAsString()));
    }
}
