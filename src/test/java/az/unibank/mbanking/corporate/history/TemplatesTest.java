/*
 * Drives the payment-template screens end to end under Robolectric. Each test first creates a
 * template through TestApp.api, then reaches its detail screen in MigrationActivity with flow 4,
 * either from the history pager or by a direct intent, and acts through the "more" sheet. The
 * helpers chain in order: template, open, details, action, used. details waits until the detail
 * fragment has rendered rows, action needs that menu in place, and used drains started activities
 * to get the transfer intent. stubTemplates re-reads the server's template list, so renames and
 * deletions are checked there rather than on screen.
 */
package az.unibank.mbanking.corporate.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.payments.ui.PaymentListFragment;
import app.payments.ui.PaymentTemplatesFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T13: the payment templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Sender JSON fragment spliced into every template body by template(), so all templates
     * created here share one sender account; the budget test expects this id back as the filled
     * sender.
     */
    static final String FROM = "\"sender\":{\"accountId\":\"AZ62STUB00000000000100001944\"}";

    /**
     * Runs before each test, so every API call and screen launch below happens in the state
     * HistoryTest.signedInUnlocked leaves.
     */
    @Before
    public void signIn() {
        HistoryTest.signedInUnlocked();
    }

    /** A template of the company in the stand-in; returns its id. */
    static String template(String type, String name, String receiver) {
        // The body is built by string concatenation, so name must hold no quote or backslash and
        // receiver must already be a JSON object literal; for example, name "Own move 12" ends the
        // body with ,"templateName":"Own move 12"}.
        String body = "{\"amount\":5,\"description\":\"Template test\"," + FROM + ",\"receiver\":" + receiver
                + ",\"templateName\":\"" + name + "\"}";
        // The body goes in as saveTemplateDto beside templateTransferTypes, which carries the type
        // code passed in unchanged.
        String answer = TestApp.api("POST", "api/payments/templates",
                "{\"saveTemplateDto\":" + body + ",\"templateTransferTypes\":\"" + type + "\"}");
        // The answer's tempId field is the id the detail screen and intents carry; if the field is
        // absent, get returns null and getAsString throws, failing the test at creation.
        return JsonParser.parseString(answer).getAsJsonObject().get("tempId").getAsString();
    }

    static String stubTemplates() {
        // Page 0 with size 100 comes back as raw JSON text; callers only search it with contains,
        // so only the first 100 templates are seen.
        return TestApp.api("GET", "api/payments/templates?page=0&size=100", null);
    }

    /** The template's details as a tap on its row opens them (migration flow 4). */
    static TemplateDetailFragment details(MigrationActivity activity) {
        // A one-element array lets the waitFor lambda store the fragment it found, since a lambda
        // can capture only effectively final locals.
        TemplateDetailFragment[] d = new TemplateDetailFragment[1];
        // Polls until the fragment exists, its binding is created and its container has at least
        // one child; the menu actions in action() rely on that rendered state.
        TestApp.waitFor("template details", () -> (d[0] = HistoryTest.find(activity.getSupportFragmentManager(), TemplateDetailFragment.class)) != null
                && d[0].getBinding() != null && d[0].getBinding().container.getChildCount() > 0);
        return d[0];
    }

    static MigrationActivity open(String id, String name) {
        // Flow 4 with tempId and tempName is the same intent that T13 checks a template-row tap
        // starts, so other tests can skip the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MigrationActivity.class)
                .putExtra("tempId", id).putExtra("tempName", name).putExtra("flow", 4);
        return TestApp.launch(MigrationActivity.class, intent);
    }

    /** The "more" menu's sheet row: 0 rename, 1 edit (use), 2 delete. */
    static void action(MigrationActivity activity, int row) {
        // The toolbar's more item is clicked through Robolectric's activity shadow, then the sheet
        // row is tapped by its index.
        shadowOf(activity).clickMenuItem(R.id.more);
        HistoryTest.clickSheetRow(row);
    }

    static Intent used(MigrationActivity activity, String id, String name) {
        // Waits for the details and checks they belong to the requested template before choosing
        // row 1.
        TemplateDetailFragment d = details(activity);
        assertEquals(id, d.getTemplateId());
        action(activity, 1);
        Intent[] next = new Intent[1];
        // The lambda drains started-for-result intents in order, skipping those without a
        // component. It returns false, so polling continues, until one with a component has been
        // started.
        TestApp.waitFor("transfer screen", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
            // (skips the main screen's notification-permission request)
            while (r != null && r.intent.getComponent() == null) r = shadowOf(activity).getNextStartedActivityForResult();
            // Stores the found intent for the caller; a null keeps waitFor polling.
            return (next[0] = r == null ? null : r.intent) != null;
        });
        // The transfer screen receives the template as a serializable templateDetail extra; if
        // that extra is absent, the test fails here rather than on the next screen.
        assertNotNull(next[0].getSerializableExtra("templateDetail"));
        return next[0];
    }

    @Test
    public void T13_templateIsListedOpenedRenamedAndUsed() {
        // System.nanoTime makes the name unique per run, so contains checks on the shared template
        // list cannot match templates left by earlier tests.
        String name = "Own move " + System.nanoTime();
        String id = template("MA2MA", name, "{\"accountId\":\"AZ63STUB00000000000100002840\"}");
        MainActivity main = HistoryTest.main();
        PaymentListFragment list = HistoryTest.openHistory(main);
        // The pager sits in the parent fragment's view. Page 1 is the tab whose
        // PaymentTemplatesFragment is awaited next, and it is selected without smooth scrolling.
        ViewPager2 pager = list.requireParentFragment().requireView().findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        PaymentTemplatesFragment[] t = new PaymentTemplatesFragment[1];
        // Polls until the templates fragment exists and its loaded list holds the new name.
        TestApp.waitFor("templates", () -> (t[0] = HistoryTest.find(main.getSupportFragmentManager(), PaymentTemplatesFragment.class)) != null
                && t[0].templates.stream().anyMatch(x -> name.equals(x.getTemplateName())));
        // Linear search for the row index; the wait above guarantees the name is in the list, so
        // the loop stops before running off its end.
        int position = 0;
        while (!name.equals(t[0].templates.get(position).getTemplateName())) position++;
        HistoryTest.row((RecyclerView) t[0].binding.titleView, position).itemView.performClick();
        // The row tap starts MigrationActivity for a result; its extras are checked against flow 4
        // and this template's id, the same ones open() builds.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(4, open.getIntExtra("flow", -1));
        assertEquals(id, open.getStringExtra("tempId"));

        MigrationActivity activity = TestApp.launch(MigrationActivity.class, open);
        details(activity);
        // Row 0 renames: the message dialog's input takes the new name and its left button
        // confirms.
        action(activity, 0);
        String renamed = "Renamed " + System.nanoTime();
        TestApp.shownMessage().inputView.setText(renamed);
        TestApp.shownMessage().leftButton.performClick();
        TestApp.waitFor("renamed", () -> stubTemplates().contains(renamed));
        // The trailing quote makes the check match only a JSON string value that ends with the old
        // name.
        assertFalse(stubTemplates().contains(name + "\""));

        Intent transfer = used(activity, id, renamed);
        // The type passed to template() here leads to TransferToAccountActivity with
        // selectedTransferType 1, and the launched screen shows template()'s description and
        // amount 5.
        assertEquals(TransferToAccountActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(1, transfer.getIntExtra("selectedTransferType", -1));
        TransferToAccountActivity screen = TestApp.launch(TransferToAccountActivity.class, transfer);
        assertEquals("Template test", screen.binding.txtPurpose.getText().toString());
        // The amount text is parsed and compared within 0.001, so "5", "5.0" and "5.00" all pass.
        assertEquals(5.0, Double.parseDouble(screen.binding.txtTransferAmount.getText().toString()), 0.001);
    }

    /** What "use" opens for each transfer type: the transfer screen and its type (and the migration flow). */
    @Test
    public void eachTemplateTransferTypeOpensItsTransferScreen() {
        // Each row holds: type code, receiver JSON, expected screen class, expected
        // selectedTransferType, and expected flow extra (-1, the getIntExtra default, when the
        // intent carries none). The last two types open MigrationActivity with flows 0 and 1
        // instead of a transfer activity.
        Object[][] cases = {
                {"MA2OA", "{\"accountId\":\"AZ32STUB00000000000200001944\"}", TransferToAccountActivity.class, 2, -1},
                {"MA2MC", "{\"accountId\":\"70001\"}", TransferToCardActivity.class, 3, -1},
                {"MA2BA", "{\"accountId\":\"AZ34STUB00000000000900003944\",\"budgetLevelCode\":\"01\",\"budgetDestinationCode\":\"121110\"}",
                        MigrationActivity.class, 4, 0},
                {"MA2LA", "{\"accountId\":\"AZ62STUB00000000000555001944\",\"accountName\":\"Packaging Supplies LLC\",\"taxNumber\":\"1700123451\",\"bic\":\"210005\"}",
                        MigrationActivity.class, 6, 1},
        };
        for (Object[] c : cases) {
            // Each case gets its own template and its own MigrationActivity, so screen state from
            // one case cannot leak into the next.
            String name = c[0] + " " + System.nanoTime();
            String id = template((String) c[0], name, (String) c[1]);
            Intent transfer = used(open(id, name), id, name);
            // The type code serves as the assertion message, so a failure names its case.
            assertEquals((String) c[0], ((Class<?>) c[2]).getName(), transfer.getComponent().getClassName());
            // c[3] is an Integer and the int result is boxed, so assertEquals compares the two
            // Integers by value.
            assertEquals((String) c[0], c[3], transfer.getIntExtra("selectedTransferType", -1));
            assertEquals((String) c[0], c[4], transfer.getIntExtra("flow", -1));
        }
    }

    /** Using a budget template fills the sender, the budget level, the classification and the receiver account from it. */
    @Test
    public void budgetTemplateFillsItsLevelClassificationAndAccount() {
        String name = "MA2BA " + System.nanoTime();
        // Level code 02, unlike the 01 in the cases above, shows the form's value comes from this
        // template.
        String id = template("MA2BA", name, "{\"accountId\":\"AZ34STUB00000000000900003944\",\"budgetLevelCode\":\"02\",\"budgetDestinationCode\":\"121110\"}");
        // The intent returned by used() is launched as a new MigrationActivity that hosts the
        // budget form.
        MigrationActivity host = TestApp.launch(MigrationActivity.class, used(open(id, name), id, name));
        TransferToBudgetFragment[] f = new TransferToBudgetFragment[1];
        // Polls until the fragment has filled the classification, the secondary level and the
        // sender account from the template.
        TestApp.waitFor("the template's budget fields", () -> (f[0] = HistoryTest.find(host.getSupportFragmentManager(), TransferToBudgetFragment.class)) != null
                && f[0].classificationItem != null && f[0].secondaryLevelItem != null && f[0].accountInfo != null);
        // The template's level code lands in classificationItem, its destination code in
        // secondaryLevelItem, its receiver account in budgetLevelItem, and FROM's account in
        // accountInfo.
        assertEquals("02", f[0].classificationItem.getCode());
        assertEquals("121110", f[0].secondaryLevelItem.getCode());
        assertEquals("AZ34STUB00000000000900003944", f[0].budgetLevelItem.getCode());
        assertEquals("AZ62STUB00000000000100001944", f[0].accountInfo.getAccountId());
    }

    /** Delete asks first; "yes" removes the template and closes the details with RESULT_OK (the list reloads). */
    @Test
    public void deleteAsksThenRemovesTheTemplate() {
        String name = "Delete me " + System.nanoTime();
        String id = template("MA2MA", name, "{\"accountId\":\"AZ63STUB00000000000100002840\"}");
        MigrationActivity activity = open(id, name);
        details(activity);
        // Row 2 deletes; the confirmation dialog shows the delete_template text, and its left
        // button answers yes.
        action(activity, 2);
        assertEquals(activity.getString(R.string.delete_template), TestApp.shownMessage().descriptionView.getText().toString());
        TestApp.shownMessage().leftButton.performClick();
        // Polls until the activity is finishing; only then are the result code and the server list
        // checked.
        TestApp.waitFor("deleted and closed", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Unlike the rename check, this searches for the name without a closing quote, so any
        // remaining template whose name merely starts with it would also fail the test.
        assertFalse(stubTemplates().contains(name));
    }
}
