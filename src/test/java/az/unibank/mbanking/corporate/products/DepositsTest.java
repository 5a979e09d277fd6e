/*
 * Deposit tests reached through button4 on the products tab. lists checks that the list shows
 * exactly one deposit with a given agreement number: 400210 while open deposits are shown, 400118
 * after showClosed. details, history and showClosed each tap a view and launch the screen the tap
 * started, so the tests chain them in flow order. The details screen shows the agreement as D plus
 * the list's number, which the waits use to know the right deposit has loaded.
 */
package az.unibank.mbanking.corporate.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.productlist.DepositListAdapter;
import app.productlist.ProductsFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.products.deposit.DepositDetailsActivity;
import az.unibank.mbanking.corporate.ui.products.deposit.DepositHistoryActivity;
import az.unibank.mbanking.corporate.ui.products.deposit.DepositListActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs P9 and P10: deposits from the products tab. */
@RunWith(RobolectricTestRunner.class)
public class DepositsTest {

    static DepositListActivity openDepositList() {
        ProductsFragment products = ProductsTest.openProducts();
        // button4 opens the full deposit list.
        products.binding.button4.performClick(); // deposits: see all
        return TestApp.launch(DepositListActivity.class, ProductsTest.next(products));
    }

    /**
     * Returns null until a DepositListAdapter is set, so the wait conditions stay false until
     * then.
     */
    static DepositListAdapter listed(DepositListActivity list) {
        RecyclerView.Adapter<?> adapter = list.binding.itemList.getAdapter();
        return adapter instanceof DepositListAdapter ? (DepositListAdapter) adapter : null;
    }

    /**
     * True only when the adapter is bound, holds exactly one row, and that row's agreementNo
     * matches. The null check comes first, so the other checks never run on null.
     */
    static boolean lists(DepositListActivity list, String agreementNo) {
        return listed(list) != null && listed(list).getItemCount() == 1
                && agreementNo.equals(listed(list).getMList().get(0).getAgreementNo());
    }

    /**
     * Reads the txtValue text inside a details row.
     */
    static String rowValue(DepositDetailsActivity details, int row) {
        return ((TextView) details.findViewById(row).findViewById(R.id.txtValue)).getText().toString();
    }

    /** Opens the deposit of the list's first row. */
    static DepositDetailsActivity details(DepositListActivity list) {
        // The tap's started intent is read at once, so no other start may come between the click
        // and the read.
        list.itemClickListener.onItemClick(0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DepositDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return TestApp.launch(DepositDetailsActivity.class, intent);
    }

    /**
     * Row 1 of the filter sheet shows closed deposits. The wait ends once the only row is 400118.
     */
    static void showClosed(DepositListActivity list) {
        list.binding.headerLayout.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        LinearLayout rows = sheet.findViewById(R.id.dialogContainer);
        rows.getChildAt(1).findViewById(R.id.itemView).performClick(); // closed deposits
        TestApp.waitFor("closed deposits", () -> lists(list, "400118"));
    }

    /**
     * Opens history through historyButton. The started intent must target DepositHistoryActivity.
     */
    static DepositHistoryActivity history(DepositDetailsActivity details) {
        details.findViewById(R.id.historyButton).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(DepositHistoryActivity.class.getName(), intent.getComponent().getClassName());
        return TestApp.launch(DepositHistoryActivity.class, intent);
    }

    @Test
    public void P9_depositsListWithDetailsAndTheOpenClosedFilter() {
        DepositListActivity list = openDepositList();
        TestApp.waitFor("open deposits", () -> lists(list, "400210"));
        DepositDetailsActivity open = details(list);
        // The details screen shows agreement D400210 for the list's 400210, along with its type
        // and rate.
        TestApp.waitFor("details", () -> "D400210".equals(rowValue(open, R.id.agreementRow)));
        assertEquals("Term deposit 12 months", rowValue(open, R.id.typeRow));
        assertEquals("9.0%", rowValue(open, R.id.interestRow));

        showClosed(list);
        // details is called again on the list, now filtered to closed deposits, so row 0 is
        // 400118.
        DepositDetailsActivity closed = details(list);
        TestApp.waitFor("closed details", () -> "D400118".equals(rowValue(closed, R.id.agreementRow)));
    }

    @Test
    public void P10_depositHistoryForAPickedRange() {
        DepositListActivity list = openDepositList();
        TestApp.waitFor("open deposits", () -> lists(list, "400210"));
        DepositDetailsActivity details = details(list);
        TestApp.waitFor("details", () -> "D400210".equals(rowValue(details, R.id.agreementRow)));
        DepositHistoryActivity history = history(details);

        // The from-date is moved 200 days back and applied with the positive button, which reloads
        // the history for that range.
        history.findViewById(R.id.fromDateBox).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, -200);
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the opening deposit and at least four monthly interest payments, each under its date title
        TestApp.waitFor("history rows", () -> history.getMAdapter().getItemCount() >= 10);
        // With rows present, the empty label stays hidden.
        assertEquals(View.GONE, history.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void closedDepositHasNoOperationsInTheLastWeek() {
        DepositListActivity list = openDepositList();
        TestApp.waitFor("open deposits", () -> lists(list, "400210"));
        showClosed(list);
        DepositDetailsActivity details = details(list);
        TestApp.waitFor("closed details", () -> "D400118".equals(rowValue(details, R.id.agreementRow)));
        DepositHistoryActivity history = history(details);
        // The closed deposit's history shows the empty label with no rows, without a range being
        // picked.
        TestApp.waitFor("empty history", () -> history.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, history.getMAdapter().getItemCount());
    }
}
