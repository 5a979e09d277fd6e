/*
 * Opens the create hub as a user would reach it: sign in with ASAN, start the manifest providers,
 * launch the main screen and select the menu tab. The test then checks the hub's transfer tiles
 * and categories, and the bill payment tests reuse openHub.
 */
package az.unibank.mbanking.corporate.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.payment.create.CreatePaymentFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T1: the create hub from the main screen's create tab. */
@RunWith(RobolectricTestRunner.class)
public class CreateHubTest {

    /**
     * Polls the main screen's fragments one level down until a CreatePaymentFragment exists and
     * its category adapter holds items, so callers can read categories and tap rows at once.
     * Unlike BillPaymentTest.shown, it does not require the fragment to be resumed.
     */
    static CreatePaymentFragment openHub() {
        TestApp.signIn("ASAN");
        TestApp.startManifestProviders();
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.binding.bottomNavigationView.setSelectedItemId(R.id.menu);
        CreatePaymentFragment[] hub = new CreatePaymentFragment[1];
        TestApp.waitFor("categories", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof CreatePaymentFragment) hub[0] = (CreatePaymentFragment) c;
            return hub[0] != null && hub[0].categoryAdapter != null && hub[0].categoryAdapter.getItemCount() > 0;
        });
        return hub[0];
    }

    /**
     * The transfers list must hold exactly four tiles, and the first category must have a display
     * name.
     */
    @Test
    public void T1_createTabShowsCategoriesAndTransferTiles() {
        CreatePaymentFragment hub = openHub();
        RecyclerView tiles = hub.requireView().findViewById(R.id.recyclerViewTransfers);
        assertEquals(4, tiles.getAdapter().getItemCount());
        assertNotNull(hub.categoryAdapter.getCategoryList().get(0).getDisplayName());
    }
}
