/*
 * Credit tests that start from the products tab through ProductsTest.openProducts and follow one
 * started intent at a time: the list, details, information, loan schedule and credit order
 * screens. listed returns the adapter only once it is a CreditListAdapter, so each wait polls
 * until data is bound. The data expected is one current credit, 300145, and one repaid credit,
 * 300077. The rename test checks that a new name flows back to details through an activity result
 * and into a freshly opened list.
 */
package az.unibank.mbanking.corporate.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog2.MessageDialog;
import app.productlist.CreditListAdapter;
import app.productlist.ProductsFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.products.credit.CreditDetailsActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditInformationActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditListActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditLoanGraphActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditOrderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs P4-P8: credits from the products tab. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    /**
     * button3 opens the credit list. The started intent must target CreditListActivity.
     */
    static CreditListActivity openCreditList() {
        ProductsFragment products = ProductsTest.openProducts();
        products.binding.button3.performClick(); // credits: see all
        Intent list = ProductsTest.next(products);
        assertEquals(CreditListActivity.class.getName(), list.getComponent().getClassName());
        return TestApp.launch(CreditListActivity.class, list);
    }

    /**
     * Returns null while no CreditListAdapter is set, so wait conditions test for null before
     * counting rows.
     */
    static CreditListAdapter listed(CreditListActivity list) {
        RecyclerView.Adapter<?> adapter = list.binding.itemList.getAdapter();
        return adapter instanceof CreditListAdapter ? (CreditListAdapter) adapter : null;
    }

    /**
     * Waits for at least one credit, taps row 0 and launches the details screen the tap started.
     */
    static CreditDetailsActivity openFirstCredit() {
        CreditListActivity list = openCreditList();
        TestApp.waitFor("open credits", () -> listed(list) != null && listed(list).getItemCount() > 0);
        list.itemClickListener.onItemClick(0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(CreditDetailsActivity.class.getName(), details.getComponent().getClassName());
        return TestApp.launch(CreditDetailsActivity.class, details);
    }

    @Test
    public void P4_creditListShowsCurrentThenRepaid() {
        CreditListActivity list = openCreditList();
        TestApp.waitFor("current credits", () -> listed(list) != null && listed(list).getItemCount() == 1);
        // The current list holds exactly one credit, agreement 300145.
        assertEquals("300145", listed(list).getMList().get(0).getAgreementNumber());

        list.binding.headerLayout.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        LinearLayout rows = sheet.findViewById(R.id.dialogContainer);
        // Row 1 of the filter sheet shows repaid loans. The list must switch to 300077 and change
        // its title.
        rows.getChildAt(1).findViewById(R.id.itemView).performClick(); // repaid loans
        TestApp.waitFor("repaid credits", () -> listed(list) != null && listed(list).getItemCount() == 1
                && "300077".equals(listed(list).getMList().get(0).getAgreementNumber()));
        assertEquals(list.getString(R.string.closed_credits), list.binding.titleView.getText().toString());
    }

    @Test
    public void P5_creditDetailsShowTheCreditAndItsPayments() {
        CreditDetailsActivity details = openFirstCredit();
        // The payment history loads later, so the wait needs at least one row. The credit part
        // then shows exactly one item, 300145.
        TestApp.waitFor("payment history", () -> details.historyAdapter.getItemCount() > 0);
        assertEquals(1, details.creditAdapter.getItemCount());
        assertEquals("300145", details.items.get(0).getAgreementNumber());
    }

    /**
     * Reads the txtValue text inside a row layout. It throws if the screen lacks the row.
     */
    static String rowValue(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.txtValue)).getText().toString();
    }

    @Test
    public void P6_creditIsRenamedAndTheListShowsTheName() {
        CreditDetailsActivity details = openFirstCredit();
        TestApp.waitFor("credit loaded", () -> details.items.size() > 0);
        details.binding.creditInformation.performClick();
        Intent infoIntent = shadowOf(details).getNextStartedActivity();
        CreditInformationActivity info = TestApp.launch(CreditInformationActivity.class, infoIntent);
        assertEquals("300145", rowValue(info, R.id.noRow));

        // The suffix nanoTime % 1000 is 0 to 999, so the name usually differs from one left by an
        // earlier run and the waits prove a fresh save.
        String name = "Warehouse loan " + System.nanoTime() % 1000;
        info.findViewById(R.id.creditNameEdit).performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        dialog.inputView.setText(name);
        // leftButton of the MessageDialog saves the typed name. The wait then polls until the name
        // row shows it.
        dialog.leftButton.performClick();
        TestApp.waitFor("the name saved", () -> name.equals(rowValue(info, R.id.nameRow)));
        // Going back must set RESULT_OK. That result is handed to details by hand, which then
        // reloads the credit with its new name.
        info.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(details).receiveResult(infoIntent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        TestApp.waitFor("details reloaded", () -> name.equals(details.items.get(0).getCreditName()));

        // A list opened afterwards must also show the new name for its single credit.
        CreditListActivity list = openCreditList();
        TestApp.waitFor("renamed credit in the list", () -> listed(list) != null && listed(list).getItemCount() == 1
                && name.equals(listed(list).getMList().get(0).getCreditName()));
    }

    @Test
    public void P7_loanScheduleIsListed() {
        CreditDetailsActivity details = openFirstCredit();
        TestApp.waitFor("credit loaded", () -> details.items.size() > 0);
        // birL opens the loan schedule. More than 24 rows means the 24 payments plus the year
        // titles.
        details.binding.birL.performClick();
        CreditLoanGraphActivity graph = TestApp.launch(CreditLoanGraphActivity.class, shadowOf(details).getNextStartedActivity());
        // 24 monthly payments and a year title before each year's first payment
        TestApp.waitFor("schedule", () -> graph.getBinding().itemList.getAdapter() != null && graph.getBinding().itemList.getAdapter().getItemCount() > 24);
    }

    static CreditOrderActivity openCreditOrder() {
        ProductsFragment products = ProductsTest.openProducts();
        // The order link is tapped only after the products screen has credits.
        TestApp.waitFor("credits", () -> products.creditAdapter.getItemCount() > 0);
        products.binding.footerText.performClick(); // order a credit
        Intent order = ProductsTest.next(products);
        assertEquals(CreditOrderActivity.class.getName(), order.getComponent().getClassName());
        return TestApp.launch(CreditOrderActivity.class, order);
    }

    @Test
    public void P8_creditIsOrderedAndTheScreenCloses() {
        CreditOrderActivity order = openCreditOrder();
        assertEquals(9, order.getBinding().phoneField.getRawText().length()); // prefilled from the token
        order.getBinding().phoneField.setText("+994 (50) 123-45-67");
        order.getBinding().amountField.setText("15000");
        order.getBinding().secondView.performClick();
        // Sending the order finishes the screen, so the test waits on isFinishing.
        TestApp.waitFor("order sent", order::isFinishing);
    }

    @Test
    public void creditOrderNeedsAnAmountAboveZero() {
        CreditOrderActivity order = openCreditOrder();
        order.getBinding().phoneField.setText("+994 (50) 123-45-67");
        order.getBinding().amountField.setText("0");
        assertEquals("", order.getBinding().amountField.getText().toString()); // zero is not taken
        order.getBinding().secondView.performClick();
        // With no amount taken, the amount field shows the required-field error.
        assertEquals(order.getString(R.string.required_field), order.getBinding().amountField.getError().toString());
        // A short phone number, even with a valid amount of 500, is refused on the phone field.
        order.getBinding().phoneField.setText("+994 (50) 12");
        order.getBinding().amountField.setText("500");
        order.getBinding().secondView.performClick();
        assertEquals(order.getString(R.string.invalid_phone_error), order.getBinding().phoneField.getError().toString());
        // No result in the view model and an open screen show that nothing was sent.
        assertNull(order.getViewModel().getResult().getValue());
        assertTrue(!order.isFinishing());
    }
}
