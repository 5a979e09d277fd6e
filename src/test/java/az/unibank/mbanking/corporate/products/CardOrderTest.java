/*
 * Tests that drive a business card order through MigrationActivity flow 5. openCardOrder starts
 * the flow from the products tab. Each step's fragment is read as the nav host's primary
 * navigation fragment, and waitForScreen waits for it. Account pickers are launched and answered
 * by hand in pickAccount, and selector sheets are tapped by chooseRow. fillOrderForm completes the
 * first screen and returns the delivery screen. The full ASAN order test and the validation tests
 * share it; the validation tests check field errors and MessageDialog texts and that the flow does
 * not move on.
 */
package az.unibank.mbanking.corporate.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.dialog2.MessageDialog;
import app.productlist.ProductsFragment;
import app.ui.binding.CardOrderContentBinding;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardDeliveryFragment;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderAsanApproveFragment;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderConfirmationFragment;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job P3: a business card is ordered through the four screens of MigrationActivity flow 5. */
@RunWith(RobolectricTestRunner.class)
public class CardOrderTest {

    /**
     * Signs in with ASAN and taps the business card entry on the products tab. The started intent
     * must target MigrationActivity with flow 5; the default of -1 makes a missing extra fail.
     */
    static MigrationActivity openCardOrder() {
        TestApp.signIn("ASAN");
        ProductsFragment products = ProductsTest.productsTab();
        products.binding.subtitleView.performClick(); // order a business card
        Intent flow = ProductsTest.next(products);
        assertEquals(MigrationActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals(5, flow.getIntExtra("flow", -1));
        return TestApp.launch(MigrationActivity.class, flow);
    }

    /**
     * Returns the fragment the nav host shows now. Its type and view are not checked here, so
     * callers use waitForScreen.
     */
    static Fragment current(MigrationActivity migration) {
        TestApp.waitFor("screen", () -> true);
        Fragment host = migration.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitForScreen(MigrationActivity migration, Class<T> type) {
        // Waits until the screen is of the wanted type and its view exists, so that binding fields
        // are usable. The unchecked cast below matches this isInstance check.
        TestApp.waitFor(type.getSimpleName(), () -> type.isInstance(current(migration)) && current(migration).getView() != null);
        return (T) current(migration);
    }

    /** Picks an account in the picker that the screen started for a result, and hands it back. */
    static void pickAccount(MigrationActivity migration) {
        // Takes the next start-for-result from the queue, which must be the account picker.
        // Calling this twice for one tap would find nothing.
        ShadowActivity.IntentForResult asked = shadowOf(migration).getNextStartedActivityForResult();
        assertEquals(AccountCardPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        AccountCardPickerActivity picker = TestApp.launch(AccountCardPickerActivity.class, asked.intent);
        // The picker loads its accounts later. The wait ensures that row 0 exists before it is
        // tapped.
        TestApp.waitFor("accounts to pick", () -> picker.accounts.size() > 0);
        picker.accountClickListener.onItemClick(0);
        // The picker's result intent is delivered to the flow together with the original request
        // intent, which is how the screen receives the chosen account.
        shadowOf(migration).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestApp.waitFor("picked", () -> true);
    }

    /** Taps the row of the selector sheet now shown. */
    static void chooseRow(int row) {
        // Waits for a bottom sheet that is showing. row indexes the children of dialogContainer,
        // so 0 is the first option.
        TestApp.waitFor("selector", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialogContainer);
        rows.getChildAt(row).findViewById(R.id.itemView).performClick();
    }

    /**
     * The order form's binding sits behind order.binding.firstView and is cast to
     * CardOrderContentBinding.
     */
    static CardOrderContentBinding form(CardOrderFragment order) {
        return (CardOrderContentBinding) order.binding.firstView;
    }

    /** Fills the first screen: card account, secret word, 1-year card, first cash-out limit, phone, urgent. */
    static CardDeliveryFragment fillOrderForm(MigrationActivity migration) {
        CardOrderFragment order = waitForScreen(migration, CardOrderFragment.class);
        CardOrderContentBinding form = form(order);
        // The form is filled only after selectedFee is set. The delivery totals checked later
        // depend on that fee.
        TestApp.waitFor("urgent fee", () -> order.selectedFee != null);
        form.lytAccount.getSecondaryRoot().performClick();
        pickAccount(migration);
        // The first account the picker offers must be the card account.
        assertEquals("AZ64STUB00000000000100003944", order.selectedAccount.getAccountId());
        form.textInput.setText("Pomegranate");
        form.cashoutLimit.getExtraRef().performClick();
        chooseRow(0);
        form.timePeriod.getExtraRef().performClick();
        chooseRow(0);
        // Row 0 of the period sheet gives a duration of 1, the one-year card that fillOrderForm's
        // comment lists.
        assertEquals(1, (int) order.selectedDuration.getDuration());
        form.phoneInput.setText("+994 (50) 123-45-67");
        form.urgentSwitch.setChecked(true);
        form.continueButton.performClick();
        return waitForScreen(migration, CardDeliveryFragment.class);
    }

    @Test
    public void P3_businessCardIsOrderedAndApprovedWithAsan() {
        TestApp.server().asanSigns();
        MigrationActivity migration = openCardOrder();
        CardDeliveryFragment delivery = fillOrderForm(migration);

        // The delivery screen needs its own account for the commission, picked the same way as the
        // card account.
        delivery.binding.lytAccount.root.performClick(); // commission account
        pickAccount(migration);
        delivery.binding.radioGroup.check(R.id.bankRadioButton);
        delivery.binding.continueButton.performClick();

        CardOrderConfirmationFragment confirmation = waitForScreen(migration, CardOrderConfirmationFragment.class);
        assertEquals(25.0, confirmation.getCardOrderResponse().getCommission(), 0.001); // 15 for a year + 10 urgent
        // Continue opens an AlertDialog, and its positive button must be pressed to go on to ASAN
        // approval.
        confirmation.requireView().findViewById(R.id.continueButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CardOrderAsanApproveFragment approve = waitForScreen(migration, CardOrderAsanApproveFragment.class);
        TextView status = approve.requireView().findViewById(R.id.statusText);
        // The approve screen reports success through its status text, polled until the expected
        // word appears.
        TestApp.waitFor("signed", () -> status.getText().toString().contains("uğurla"));
    }

    @Test
    public void orderFormChecksEachFieldInTurn() {
        MigrationActivity migration = openCardOrder();
        CardOrderFragment order = waitForScreen(migration, CardOrderFragment.class);
        CardOrderContentBinding form = form(order);

        // Each tap of continue reports only the first missing field, in this order: account,
        // secret word, cash-out limit, phone. Each fix exposes the next error.
        form.continueButton.performClick(); // no account
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(order.getString(R.string.account_validation), dialog.descriptionView.getText().toString());
        // The dialog is dismissed so that the next check reads the new MessageDialog rather than
        // this one.
        dialog.dismiss();

        form.lytAccount.getSecondaryRoot().performClick();
        pickAccount(migration);
        form.continueButton.performClick(); // no secret word
        assertEquals(order.getString(R.string.required_field), form.textInput.getError().toString());

        form.textInput.setText("Pomegranate");
        form.continueButton.performClick(); // no cash-out limit
        assertEquals(order.getString(R.string.cashout_limit_validation),
                ((MessageDialog) ShadowDialog.getLatestDialog()).descriptionView.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        form.cashoutLimit.getExtraRef().performClick();
        // Row 1 of the cash-out sheet gives a limit of 20000.
        chooseRow(1);
        assertEquals(20000.0, order.selectedCashoutLimit.getLimit(), 0.001);
        form.timePeriod.getExtraRef().performClick();
        chooseRow(1);
        form.phoneInput.setText("+994 (50) 123");
        form.continueButton.performClick(); // short phone
        assertEquals(order.getString(R.string.invalid_phone_error), form.phoneInput.getError().toString());
        // After the phone error the flow stays on the order screen.
        assertTrue(current(migration) instanceof CardOrderFragment);
    }

    @Test
    public void deliveryShowsTheFeeAndNeedsTheAddressForCompanyDelivery() {
        MigrationActivity migration = openCardOrder();
        CardDeliveryFragment delivery = fillOrderForm(migration);
        // After a one-year card with an urgent order, the commission text is formatted with 1 and
        // 15, the urgent line shows, and the total is 25.
        assertEquals(delivery.getString(R.string.commission_text_single, 1, 15), delivery.binding.commissionText.getText().toString());
        assertEquals(View.VISIBLE, delivery.binding.urgentText.getVisibility());
        assertEquals(delivery.getString(R.string.total_amount, 25), delivery.binding.totalAmountText.getText().toString());

        // Choosing delivery to an address shows the address fields, and the first address field
        // becomes required.
        delivery.binding.radioGroup.check(R.id.addressRadioButton);
        assertEquals(View.VISIBLE, delivery.binding.addressLayout.getVisibility());
        delivery.binding.continueButton.performClick();
        assertEquals(delivery.getString(R.string.required_field), delivery.binding.firstInput.getError().toString());

        delivery.binding.firstInput.setText("12 Example Avenue, Baku");
        delivery.binding.secondInput.setText("Aysel Karimova");
        delivery.binding.thirdInput.setText("5xk2l9pq");
        // The code field turns the 8 typed characters "5xk2l9pq" into upper case and keeps the
        // first 7.
        assertEquals("5XK2L9P", delivery.binding.thirdInput.getText().toString()); // upper case, 7 characters
        delivery.binding.phoneInput.setText("+994 (50) 123-45-67");
        delivery.binding.continueButton.performClick(); // no commission account yet
        assertEquals(delivery.getString(R.string.account_validation),
                ((MessageDialog) ShadowDialog.getLatestDialog()).descriptionView.getText().toString());
        // With the commission account missing, the view model holds no card order.
        assertNull(delivery.getViewModel().getCardOrder().getValue());
    }
}
