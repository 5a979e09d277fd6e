/*
 * Drives a bill payment end to end under Robolectric. It starts at the create hub's category list,
 * moves to the merchant list in the payment screen, fills the form the app builds, then uses the
 * invoice options to pick an account and see the fee, and ends on the success screen. Three static
 * helpers do the waiting and tapping, and BudgetTest reuses two of them: shown finds a resumed
 * child fragment, tapRow lays a list out until a row is bound and taps it, and firstEditText finds
 * the first input in a view tree. Each step polls through TestApp.waitFor because lists and forms
 * fill in asynchronously.
 */
package az.unibank.mbanking.corporate.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.CircularImageCallback;
import app.callbacks.MerchantAdapter;
import app.payment.create.CreatePaymentFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;
import az.unibank.mbanking.corporate.ui.create.payment.AggregatorListFragment;
import az.unibank.mbanking.corporate.ui.create.payment.MerchantListFragment;
import az.unibank.mbanking.corporate.ui.create.payment.PaymentActivity;
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job T2: a bill paid from a category of the create hub: merchant, form, invoice options, fee, pay, success. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    /**
     * Polls the host's fragments one level down, meaning the children of each top-level fragment,
     * until one of the given type has a view and is resumed. A later match overwrites an earlier
     * one, so the last match in order wins. The one-slot array lets the lambda record the match,
     * since a lambda cannot assign a local variable. Requiring isResumed keeps out a fragment
     * whose view exists but which is not in front.
     */
    static <T extends Fragment> T shown(FragmentActivity host, Class<T> type) {
        Object[] found = new Object[1];
        TestApp.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (type.isInstance(c) && c.getView() != null && c.isResumed()) found[0] = c;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * A RecyclerView gets no real layout pass here, so each poll measures it at exactly 1080
     * pixels wide and up to 20000 high and lays it out, which binds the rows that fit. Once the
     * row at that adapter position has a view holder, the helper taps the view Flow.clickable
     * finds in it. A row lying below 20000 pixels of content would never get a holder, so the wait
     * would not succeed.
     */
    static void tapRow(RecyclerView list, int at) {
        TestApp.waitFor("row " + at, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        Flow.clickable(list.findViewHolderForAdapterPosition(at).itemView).performClick();
    }

    /**
     * Searches depth first in child order: returns the view itself if it is an EditText, else the
     * first EditText below it, or null if there is none.
     */
    static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    @Test
    public void T2_internetBillIsPaidAfterTheFeeIsShown() {
        CreatePaymentFragment hub = CreateHubTest.openHub();
        // Scans for the category whose code is INTERNET. The loop has no bound, so a list without
        // that category ends in an IndexOutOfBoundsException rather than a clear failure.
        int index = 0;
        while (!"INTERNET".equals(hub.categoryAdapter.getCategoryList().get(index).getCategory())) index++;
        CategoryPaymentItem internet = hub.categoryAdapter.getCategoryList().get(index);
        // Tapping that row must start PaymentActivity carrying the same category, compared by id
        // from the serializable extra.
        tapRow(hub.requireView().findViewById(R.id.recyclerViewCategories), index);
        Intent start = Flow.next(hub.requireActivity(), PaymentActivity.class);
        assertEquals(internet.getId(), ((CategoryPaymentItem) start.getSerializableExtra("category")).getId());

        // The started intent is launched by hand, as these tests launch each next screen
        // themselves. The first merchant is tapped only after the list has items.
        PaymentActivity pay = TestApp.launch(PaymentActivity.class, start);
        MerchantListFragment merchants = shown(pay, MerchantListFragment.class);
        RecyclerView merchantList = merchants.requireView().findViewById(R.id.recyclerView);
        TestApp.waitFor("merchants", () -> merchantList.getAdapter().getItemCount() > 0);
        tapRow(merchantList, 0);

        // The form builds its fields into layoutView after loading, so the test waits for children
        // before typing into the first one. Tapping descriptionView is what moves on to the
        // invoice options.
        AggregatorListFragment form = shown(pay, AggregatorListFragment.class);
        ViewGroup fields = (ViewGroup) form.binding.layoutView;
        TestApp.waitFor("form", () -> fields.getChildCount() > 0);
        firstEditText(fields).setText("AB123456");
        ((View) form.binding.descriptionView).performClick();

        PaymentInvoiceOptionsFragment options = shown(pay, PaymentInvoiceOptionsFragment.class);
        // The payer account is picked by id through the shared picker steps. The test types no
        // amount, so it waits for the amount field to fill in by itself.
        Flow.pick(pay, options.getBinding().container, false, Flow.account(TransfersTest.AZN_CURRENT));
        TestApp.waitFor("amount", () -> options.getBinding().paymentAmountEditText.length() > 0);
        // Continue is tapped twice: after the first tap the test waits until the selection is
        // locked with the fee shown, and only the second tap must open the success screen with a
        // file name extra.
        options.getBinding().btnContinue.performClick();
        TestApp.waitFor("fee shown", () -> options.isSelectionLocked());
        options.getBinding().btnContinue.performClick();
        Intent success = Flow.next(pay, SuccessOperationActivity.class);
        assertTrue(success.getStringExtra("fileName") != null);
    }

    /** A merchant's logo that loads and is not square is drawn as a circle. */
    @Test
    public void merchantLogoIsDrawnAsACircle() {
        // Opens the merchant list of whichever category comes first, as the bill test does, but
        // without checking the started intent.
        CreatePaymentFragment hub = CreateHubTest.openHub();
        tapRow(hub.requireView().findViewById(R.id.recyclerViewCategories), 0);
        PaymentActivity pay = TestApp.launch(PaymentActivity.class, Flow.next(hub.requireActivity(), PaymentActivity.class));
        RecyclerView merchantList = shown(pay, MerchantListFragment.class).requireView().findViewById(R.id.recyclerView);
        // Uses the same measure-and-layout polling as tapRow, minus the tap, so the first row's
        // view holder can be read.
        TestApp.waitFor("merchants", () -> {
            merchantList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            merchantList.layout(0, 0, 1080, merchantList.getMeasuredHeight());
            return merchantList.findViewHolderForAdapterPosition(0) != null;
        });
        MerchantAdapter.MerchantViewHolder row = (MerchantAdapter.MerchantViewHolder) merchantList.findViewHolderForAdapterPosition(0);
        // A 120 by 80 bitmap is set as the logo before the callback runs. The drawable left on the
        // image view must then be a circular RoundedBitmapDrawable; any other kind of drawable
        // fails the cast.
        row.getImageView().setImageBitmap(android.graphics.Bitmap.createBitmap(120, 80, android.graphics.Bitmap.Config.ARGB_8888));
        new CircularImageCallback(row).onSuccess();
        assertTrue(((androidx.core.graphics.drawable.RoundedBitmapDrawable) row.getImageView().getDrawable()).isCircular());
    }
}
