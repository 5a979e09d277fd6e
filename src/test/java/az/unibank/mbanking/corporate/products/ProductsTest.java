/*
 * Tests the products tab of the main screen under Robolectric. Each test signs in, launches
 * MainActivity, switches the bottom navigation to the products tab and then reads the fragment's
 * adapters and bound views. Started activities are taken from the Robolectric shadow, not really
 * launched. Expected counts and numbers depend on the signed-in company's data on the server. The
 * card test changes that shared server state and restores it in a finally block.
 */
package az.unibank.mbanking.corporate.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.productlist.ProductsFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import session.PaymentPathProvider;

/** Jobs P1 and P2: the products tab of the main screen; the empty sections. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /** Signs in (OTP) and opens the products tab of the main screen. */
    static ProductsFragment openProducts() {
        // Signing in first saves the user token that MainActivity's loads use; productsTab alone
        // relies on a token already saved, as the empty-deposit test shows.
        TestApp.signIn("OTP");
        return productsTab();
    }

    static ProductsFragment productsTab() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The fragment switch is not done synchronously, so the next line polls for it.
        main.binding.bottomNavigationView.setSelectedItemId(R.id.products);
        // The cast on the next line is sound only once this wait has seen a ProductsFragment in
        // the container.
        TestApp.waitFor("products tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProductsFragment);
        return (ProductsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The next activity the products tab started. */
    static Intent next(ProductsFragment products) {
        // Robolectric removes the intent from the shadow's queue, so each call gives the next
        // started activity, or null if none is left.
        return shadowOf(products.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void P1_productsShowAccountsCardsCreditsAndDeposits() {
        ProductsFragment products = openProducts();
        // The four sections fill separately, so exact counts asserted before all of them have
        // items would race the loads.
        TestApp.waitFor("all four sections", () -> products.accountAdapter.getItemCount() > 0
                && products.cardAdapter.getItemCount() > 0 && products.creditAdapter.getItemCount() > 0
                && products.depositAdapter.getItemCount() > 0);
        assertEquals(3, products.cardAdapter.getItemCount());
        assertEquals("300145", products.creditAdapter.getMList().get(0).getAgreementNumber());
        assertEquals(1, products.depositAdapter.getItemCount());
        assertEquals(View.VISIBLE, products.binding.list3.getVisibility());
        // With credits present, the credits list shows and its empty-section view stays hidden.
        assertEquals(View.GONE, products.binding.section3.getRoot().getVisibility());

        products.binding.container3.performClick(); // the credits section folds
        assertEquals(View.GONE, products.binding.row3.getVisibility());
        products.binding.button4.performClick(); // deposits: see all
        assertEquals("az.unibank.mbanking.corporate.ui.products.deposit.DepositListActivity", next(products).getComponent().getClassName());
    }

    @Test
    public void P2_openAccountOnlineOpensTheOnboardingPage() {
        ProductsFragment products = openProducts();
        // The title tap opens the web page with the addClient flag and also records
        // ACCOUNT_ORDER_REPORTED in the primary preferences, which the last assert checks.
        products.binding.titleView.performClick();
        Intent web = next(products);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://onboarding.example", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("addClient", false));
        assertTrue(app.base.PrefsProvider.getPrimaryPrefs().getValueBoolean("ACCOUNT_ORDER_REPORTED"));
    }

    @Test
    public void companyWithoutDepositsShowsTheEmptyDepositSection() {
        // Signs in on the server directly for the second company and saves the two returned tokens
        // with the device, so productsTab opens that company's products.
        String[] tokens = TestApp.server().signedIn(TestApp.PHONE, "1409876541", "OTP", TestApp.DEVICE);
        PaymentPathProvider.saveUserToken(new UserToken(tokens[0], tokens[1], TestApp.DEVICE));
        ProductsFragment products = productsTab();
        // Waiting for credits first shows this company's data has arrived; otherwise a zero
        // deposit count could just mean it has not loaded yet.
        TestApp.waitFor("credits of the second company", () -> products.creditAdapter.getItemCount() > 0);
        TestApp.waitFor("the empty deposit section", () -> products.binding.section4.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, products.depositAdapter.getItemCount());
    }

    /** The cards' full list (blocked cards left out) opens the tapped card's details at its place among all cards. */
    @Test
    public void cardOfTheFullCardListOpensItsDetails() {
        ProductsFragment products = openProducts();
        // The block makes the full card list leave this card out, and the finally block unblocks
        // it so later tests see the server's cards unchanged.
        TestApp.api("POST", "api/accounts/cards/block", "{\"pseudoPan\":\"4169738812345678\"}");
        try {
            products.binding.button2.performClick();
            // The picker's intent is only recorded, so the test launches the activity itself from
            // it.
            AccountCardPickerActivity cards = TestApp.launch(AccountCardPickerActivity.class, TestApp.started(AccountCardPickerActivity.class));
            TestApp.waitFor("the active card", () -> cards.cards.size() == 1);
            cards.cardClickListener.onItemClick(0);
            // The tapped row is index 0 of the filtered list but index 1 among all cards, so the
            // extra carries 1, not the list index.
            assertEquals(1, TestApp.started(CardDetailsActivity.class).getIntExtra("position", -1));
        } finally {
            TestApp.api("POST", "api/accounts/cards/unblock", "{\"pseudoPan\":\"4169738812345678\"}");
        }
    }
}
