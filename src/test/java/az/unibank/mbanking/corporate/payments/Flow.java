package az.unibank.mbanking.corporate.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;
import java.util.function.Predicate;

/** Steps the payment tests share: the next screen a tap started, a pick in the account/card picker, the stub's history. */
public final class Flow {
    private Flow() {}

    /** The intent of the next activity the screen started (waiting for the app's calls), checked to be of the class. */
    static Intent next(Activity from, Class<?> type) {
        try {
            return TestApp.started(type);
        } catch (AssertionError e) {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(type.getSimpleName() + " not started; last dialog: "
                    + (d instanceof app.dialog2.MessageDialog ? ((app.dialog2.MessageDialog) d).descriptionView.getText() : d), e);
        }
    }

    /** Taps the caller's view that opens the picker, picks the first listed account (or card) that matches, and hands the result back. */
    public static AccountCardPickerActivity pick(Activity caller, View opener, boolean card, Predicate<Object> which) {
        opener.performClick();
        Intent request = next(caller, AccountCardPickerActivity.class);
        AccountCardPickerActivity picker = TestApp.launch(AccountCardPickerActivity.class, request);
        TestApp.waitFor("picker list", () -> card ? !picker.cards.isEmpty() : !picker.accounts.isEmpty());
        int index = -1;
        for (int i = 0; index < 0 && i < (card ? picker.cards.size() : picker.accounts.size()); i++)
            if (which.test(card ? picker.cards.get(i) : picker.accounts.get(i))) index = i;
        if (index < 0) throw new AssertionError("nothing to pick in " + (card ? picker.cards : picker.accounts));
        RecyclerView list = (RecyclerView) (card ? picker.binding.footerView : picker.binding.actionView);
        final int at = index;
        TestApp.waitFor("row " + at, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        clickable(list.findViewHolderForAdapterPosition(at).itemView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    /** The view of a row that takes the tap: the row itself or the first child with a click listener. */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    public static Predicate<Object> account(String id) {
        return o -> id.equals(((AccountInfo) o).getAccountId());
    }

    static Predicate<Object> card(String panEnd) {
        return o -> String.valueOf(((Card) o).getCardNo()).endsWith(panEnd);
    }

    /** The stub's payment history of the signed-in company, as JSON text. */
    static String history() {
        return TestApp.api("GET", "api/payments/payments/history", null);
    }

    /** The confirmation a submit opened (showing the fee), for the payment path. */
    static CreateConfirmationActivity confirmation(Activity from, String path) {
        Intent opened = next(from, CreateConfirmationActivity.class);
        assertTrue(String.valueOf(opened.getSerializableExtra("viewItems")).contains(from.getString(R.string.comission) + "="));
        CreateConfirmationActivity confirm = TestApp.launch(CreateConfirmationActivity.class, opened);
        assertEquals(path, confirm.paymentPath);
        return confirm;
    }

    /** The confirmation a submit opened, confirmed through to the success screen (its intent). */
    static Intent confirmed(Activity from, String path) {
        return confirmed(confirmation(from, path));
    }

    static Intent confirmed(CreateConfirmationActivity confirm) {
        confirm.findViewById(R.id.btnConfirm).performClick();
        return next(confirm, SuccessOperationActivity.class);
    }

    /** What the confirmation's row with that label shows. */
    static String row(CreateConfirmationActivity confirm, int label) {
        android.view.ViewGroup rows = confirm.findViewById(R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView l = rows.getChildAt(i).findViewById(R.id.txtLabel);
            if (l != null && l.getText().toString().equals(confirm.getString(label)))
                return ((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.txtContent)).getText().toString();
        }
        throw new AssertionError("no row " + confirm.getString(label));
    }

    /** The stub's history entry (as JSON) of the payment with that purpose, or null. */
    static com.google.gson.JsonObject entry(String purpose) {
        return find(com.google.gson.JsonParser.parseString(history()), purpose);
    }

    /** The stub's transfer (its accounts and the fee booked) of the payment with that purpose. */
    static com.google.gson.JsonObject transfer(String purpose) {
        return com.google.gson.JsonParser.parseString(TestApp.api("GET", "api/payments/payments/"
                + notNull(entry(purpose)).get("wfId").getAsInt(), null)).getAsJsonObject();
    }

    private static com.google.gson.JsonObject find(com.google.gson.JsonElement e, String purpose) {
        if (e.isJsonArray()) for (com.google.gson.JsonElement c : e.getAsJsonArray()) {
            com.google.gson.JsonObject o = find(c, purpose);
            if (o != null) return o;
        }
        if (!e.isJsonObject()) return null;
        com.google.gson.JsonObject o = e.getAsJsonObject();
        if (o.has("description") && purpose.equals(o.get("description").getAsString())) return o;
        for (String k : o.keySet()) {
            com.google.gson.JsonObject f = find(o.get(k), purpose);
            if (f != null) return f;
        }
        return null;
    }

    static String unique(String prefix) {
        return prefix + " " + Long.toString(System.nanoTime() % 1_000_000_000L, 36);
    }

    static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }
}
