package az.unibank.mbanking.corporate.softpos;

import static az.unibank.mbanking.corporate.softpos.OnboardScreens.*;
import static az.unibank.mbanking.corporate.softpos.PosScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.ChoiceDialog;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexFragment;
import az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.payments.Flow;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Soft POS jobs S4-S8 and S15: the three steps of an application, the tax code by ASAN, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class SoftPosStepsTest {

    @BeforeClass
    public static void servers() {
        TestApp.softPos();
    }

    /** Opens the section and continues the company's application, fresh at the given status, from the list. */
    static SingleActivity continueAt(String status, String... files) {
        TestApp.signIn("ASAN");
        String id = application(status);
        for (String f : files) upload(f.endsWith(".png") ? "object-image" : f.startsWith("lic") ? "license" : "object-code", f);
        SingleActivity a = openFromOthers();
        SoftPosOnboardingTest.tapRequest(a, id);
        return a;
    }

    static String requestId() {
        return TestApp.softPos().applications(TestApp.TIN).get(0);
    }

    static List<EditText> edits(View v) {
        List<EditText> out = new ArrayList<>();
        if (v instanceof EditText e) out.add(e);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) out.addAll(edits(g.getChildAt(i)));
        return out;
    }

    /** Adds a row to a contact input and types the value into it. */
    static void type(SingleActivity a, InputWithAddNew input, String value) {
        input.addItem();
        settle(a);
        List<EditText> rows = edits(input);
        rows.get(rows.size() - 1).setText(value);
    }

    static void waitAt(SingleActivity a, int destination) {
        TestApp.waitFor(a.getResources().getResourceEntryName(destination), () -> { settle(a); return at(a) == destination; });
    }

    /** Step 1 up to the point of pressing continue: the settlement account picked in the picker, a phone added. */
    static PersonalInfoFragment fillStep1(SingleActivity a, String phone, String email) {
        PersonalInfoFragment f = await(a, PersonalInfoFragment.class);
        TestApp.waitFor("company details", () -> { settle(a); return f.getBinding().companyName.getText().length() > 0; });
        assertEquals("Example Trade LLC", f.getBinding().companyName.getText().toString());
        assertEquals(TestApp.TIN, f.getBinding().taxNumber.getText().toString());
        AccountCardPickerActivity picker = Flow.pick(a, f.getBinding().accountInfoViews.pickerAccount.contentRow, false, Flow.account(ACCOUNT));
        assertEquals(List.of(ACCOUNT), picker.accounts.stream().map(AccountInfo::getAccountId).toList()); // branch 148 only
        settle(a);
        type(a, f.getBinding().contactInfoViews.inputsPhone, phone);
        if (email != null) type(a, f.getBinding().contactInfoViews.inputEmail, email);
        return f;
    }

    @Test
    public void S4_personalInfoIsSavedAndStep2Opens() {
        SingleActivity a = continueAt("DRAFT_PERSONAL_INFO");
        PersonalInfoFragment f = fillStep1(a, "551234567", "sales@trade.az");
        f.getBinding().continueBtn.performClick();
        waitAt(a, R.id.activityCodeFragment);
        assertEquals("DRAFT_ACTIVITY_CODE", TestApp.softPos().status(requestId()));
    }

    /** Rule: phones must be 9 digits with a mobile operator code, e-mails a valid address; nothing is sent otherwise. */
    @Test
    public void personalInfoRefusesBadPhoneAndEmail() {
        SingleActivity a = continueAt("DRAFT_PERSONAL_INFO");
        PersonalInfoFragment f = fillStep1(a, "601234567", null);
        f.getBinding().continueBtn.performClick();
        settle(a);
        assertEquals(R.id.personalInfoFragment, at(a));
        edits(f.getBinding().contactInfoViews.inputsPhone).stream().reduce((x, y) -> y).get().setText("701234567");
        type(a, f.getBinding().contactInfoViews.inputEmail, "sales@trade");
        f.getBinding().continueBtn.performClick();
        settle(a);
        assertEquals(R.id.personalInfoFragment, at(a));
        assertEquals("DRAFT_PERSONAL_INFO", TestApp.softPos().status(requestId()));
        edits(f.getBinding().contactInfoViews.inputEmail).stream().reduce((x, y) -> y).get().setText("sales@trade.az");
        f.getBinding().continueBtn.performClick();
        waitAt(a, R.id.activityCodeFragment);
    }

    /** Rule: step 1 needs a phone of the user's own and the settlement account; without one it says which and sends nothing. */
    @Test
    public void personalInfoRequiresPhoneAndAccount() {
        SingleActivity a = continueAt("DRAFT_PERSONAL_INFO");
        PersonalInfoFragment f = await(a, PersonalInfoFragment.class);
        TestApp.waitFor("company details", () -> { settle(a); return f.getBinding().companyName.getText().length() > 0; });
        f.getBinding().continueBtn.performClick();
        assertEquals(a.getString(R.string.phone_number_count_error), shownMessage(a));
        type(a, f.getBinding().contactInfoViews.inputsPhone, "551234567");
        f.getBinding().continueBtn.performClick();
        assertEquals(a.getString(R.string.error_account_not_selected), shownMessage(a));
        assertEquals(R.id.personalInfoFragment, at(a));
        assertEquals("DRAFT_PERSONAL_INFO", TestApp.softPos().status(requestId()));
    }

    /** The text of the message dialog now shown, which is then closed as its OK button does. */
    static String shownMessage(SingleActivity a) {
        settle(a);
        app.dialog2.MessageDialog d = TestApp.shownMessage();
        String text = d.descriptionView.getText().toString();
        d.dismiss();
        return text;
    }

    @Test
    public void S5_activityCodesAndLicenceShownThenSaved() {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE", "licence.pdf");
        ActivityCodeFragment f = await(a, ActivityCodeFragment.class);
        RecyclerView codes = f.getBinding().activityCodeRV;
        TestApp.waitFor("activity codes", () -> { settle(a); return codes.getAdapter().getItemCount() == 2 && row(codes, "47110") != null; });
        TestApp.waitFor("licence", () -> { settle(a); return texts(f.getBinding().filesActivityCode).contains("licence.pdf"); });
        f.getBinding().descriptionInputItem.setText("Grocery and cafe");
        f.getBinding().continueBtn.performClick();
        waitAt(a, R.id.objectCodeFragment);
        assertEquals("DRAFT_OBJECT_CODE", TestApp.softPos().status(requestId()));
    }

    /** Rule: back on a step continued from the list takes the application a step back, and the list is shown again. */
    @Test
    @SuppressWarnings("unchecked")
    public void backFromAContinuedStepReturnsToTheList() {
        Object[][] cases = {
                {"DRAFT_ACTIVITY_CODE", ActivityCodeFragment.class, "DRAFT_PERSONAL_INFO"},
                {"DRAFT_OBJECT_CODE", ObjectCodeFragment.class, "DRAFT_ACTIVITY_CODE"},
                {"SIGNATURE_REQUIRED", ContractFragment.class, "DRAFT_OBJECT_CODE"},
        };
        for (Object[] c : cases) {
            SingleActivity a = continueAt((String) c[0]);
            await(a, (Class<? extends Fragment>) c[1]);
            settle(a);
            a.getOnBackPressedDispatcher().onBackPressed();
            waitAt(a, R.id.dashboardFragment);
            assertEquals((String) c[0], c[2], TestApp.softPos().status(requestId()));
        }
    }

    /** A file row's remove icon, then "yes" on the question: the file is deleted and its row goes. */
    static void removeConfirmed(SingleActivity a, Fragment screen, RecyclerView files, String name) {
        // the screen's loads (on creation and on resume) answer first, so none lists the file again after its deletion
        TestApp.waitFor(name, () -> { boolean idle = TestApp.callsDone(); settle(a); return idle && row(files, name) != null; });
        row(files, name).findViewById(R.id.removeItem).performClick();
        settle(a);
        question(screen).getBinding().yesButton.performClick();
        TestApp.waitFor(name + " deleted", () -> { settle(a); return row(files, name) == null && TestApp.softPos().files(requestId()).isEmpty(); });
    }

    @Test
    public void licenceAndObjectDocumentAreDeletedAfterConfirm() {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE", "licence.pdf");
        ActivityCodeFragment codes = await(a, ActivityCodeFragment.class);
        removeConfirmed(a, codes, codes.getBinding().filesActivityCode, "licence.pdf");
        SingleActivity b = continueAt("DRAFT_OBJECT_CODE", "lease.pdf");
        ObjectCodeFragment object = objectScreen(b);
        removeConfirmed(b, object, object.getBinding().filesObject, "lease.pdf");
    }

    /** Opening the object step lists the files saved in it, and leaves them all on the server. */
    @Test
    public void objectStepListsItsSavedFilesOnOpening() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE", "lease.pdf", "front.png");
        awaitFiles(a, "lease.pdf", "front.png");
        assertEquals(List.of("DOCUMENT:lease.pdf", "IMAGE:front.png"), TestApp.softPos().files(requestId()));
    }

    /** A code sent after the object code was cleared becomes the screen's code. */
    @Test
    public void codeSentAfterAClearIsKept() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE", "lease.pdf", "front.png");
        ObjectCodeFragment f = objectScreen(a);
        f.getViewModel().onEvent(app.fragment3.ObjectCodeIntent.ClearObjectCode.INSTANCE);
        TestApp.waitFor("cleared", () -> { settle(a); return f.getViewModel().getObjectCodeDto() == null; });
        f.getViewModel().onEvent(new app.fragment3.ObjectCodeIntent.SendObjectCode("TR001", "Example Trade Store", true));
        TestApp.waitFor("the sent code", () -> { settle(a); return f.getViewModel().getObjectCodeDto() != null; });
        assertEquals("TR001", f.getViewModel().getObjectCodeDto().getCode());
    }

    /** A licence whose upload answers while the screen is away (the app in the background) is listed when it is back. */
    @Test
    public void licenceUploadedWhileAwayIsListedOnReturn() throws Exception {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE");
        ActivityCodeFragment f = await(a, ActivityCodeFragment.class);
        // the screen's own loads answer first, so none lists the licences again after the upload
        TestApp.waitFor("activity codes", () -> { boolean idle = TestApp.callsDone(); settle(a); return idle && row(f.getBinding().activityCodeRV, "47110") != null; });
        java.io.File pdf = new java.io.File(a.getFilesDir(), "licence.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("ISO-8859-1"));
        Away away = new Away();
        List<Object> seen = new ArrayList<>();
        f.getViewModel().getUiState().observe(away, seen::add);
        away.registry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        f.getViewModel().onEvent(new activitycode.coroutines.ActivityCodeEvent.AddNewFile(pdf.getPath()));
        TestApp.waitFor("the uploaded licence", () -> { settle(a); return row(f.getBinding().filesActivityCode, "licence.pdf") != null; });
        away.registry.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
        Object last = seen.get(seen.size() - 1);
        assertTrue(String.valueOf(last), last instanceof activitycode.coroutines.UiState.ActivityCodeFiles);
    }

    /** An observer's owner moved by hand: CREATED stands for a screen in the background. */
    private static final class Away implements androidx.lifecycle.LifecycleOwner {
        final androidx.lifecycle.LifecycleRegistry registry = androidx.lifecycle.LifecycleRegistry.createUnsafe(this);

        Away() { registry.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED); }

        @Override
        public androidx.lifecycle.Lifecycle getLifecycle() { return registry; }
    }

    static AddActivityCodeFragment enterManually(SingleActivity a) {
        ActivityCodeFragment f = await(a, ActivityCodeFragment.class);
        TestApp.waitFor("activity codes", () -> { settle(a); return row(f.getBinding().activityCodeRV, "47110") != null; });
        f.getBinding().enterManuallyBtn.performClick();
        return await(a, AddActivityCodeFragment.class);
    }

    @Test
    public void S6_codeEnteredManuallyJoinsTheList() {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE");
        AddActivityCodeFragment add = enterManually(a);
        type(a, add.getBinding().activityCodesPhone, "47410");
        add.getBinding().continueBtn.performClick();
        waitAt(a, R.id.activityCodeFragment);
        ActivityCodeFragment f = await(a, ActivityCodeFragment.class);
        // The registered codes stay beside the new one, the main one still main: the step is saved with all three.
        for (String code : List.of("47410", "47110", "56101")) awaitRow(a, f.getBinding().activityCodeRV, code);
        f.getBinding().continueBtn.performClick();
        waitAt(a, R.id.objectCodeFragment);
        String saved = OnboardScreens.call("GET", "pelnelin/business-activity-codes/" + requestId(), null)[1];
        assertTrue(saved, saved.contains("47110") && saved.contains("56101") && saved.contains("47410"));
    }

    /** Rule: an activity code is 5 or 7 digits and known to the bank; otherwise the row is marked and the screen stays. */
    @Test
    public void activityCodeFormatAndCheck() {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE");
        AddActivityCodeFragment add = enterManually(a);
        type(a, add.getBinding().activityCodesPhone, "123456");
        add.getBinding().continueBtn.performClick();
        settle(a);
        assertEquals(R.id.addActivityCodeFragment, at(a));
        assertTrue(texts(add.requireView()).contains(a.getString(R.string.length_must_be_5_or_7)));
        edits(add.getBinding().activityCodesPhone).stream().reduce((x, y) -> y).get().setText("12345");
        add.getBinding().continueBtn.performClick();
        TestApp.waitFor("unknown code marked", () -> { settle(a); return texts(add.requireView()).contains(a.getString(R.string.error_activity_code_length)); });
        assertEquals(R.id.addActivityCodeFragment, at(a));
    }

    /** Rule: the check marks only the codes the bank refuses; a known code after an unknown one stays unmarked. */
    @Test
    public void onlyRefusedCodesAreMarked() {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE");
        AddActivityCodeFragment add = enterManually(a);
        type(a, add.getBinding().activityCodesPhone, "12345");
        type(a, add.getBinding().activityCodesPhone, "47410");
        add.getBinding().continueBtn.performClick();
        String marked = a.getString(R.string.error_activity_code_length);
        TestApp.waitFor("unknown code marked", () -> { settle(a); return texts(add.requireView()).contains(marked); });
        assertEquals(1, texts(add.requireView()).stream().filter(marked::equals).count());
    }

    /** The object step's screen, once its first load has arrived. */
    static ObjectCodeFragment objectScreen(SingleActivity a) {
        ObjectCodeFragment f = await(a, ObjectCodeFragment.class);
        TestApp.waitFor("object data", () -> { settle(a); return f.getViewModel().getObjectCodeDto() != null; });
        settle(a);
        return f;
    }

    /** The question the screen shows in a dialog of its own. */
    static ChoiceDialog question(Fragment screen) {
        return (ChoiceDialog) screen.getChildFragmentManager().getFragments().stream().filter(x -> x instanceof ChoiceDialog).findFirst().get();
    }

    /** The object step filled (code and shop name) and continued: the last step's question, "sign" or "show contract". */
    static ChoiceDialog lastStepQuestion(SingleActivity a) {
        ObjectCodeFragment f = objectScreen(a);
        f.getBinding().objectCodeInputItem.setText("TR001");
        f.getBinding().inputShopName.setText("Example Trade Store");
        f.getBinding().continueBtn.performClick();
        settle(a);
        return question(f);
    }

    @Test
    public void S7_objectStepSavedThenContractShown() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE", "lease.pdf", "front.png");
        awaitFiles(a, "lease.pdf", "front.png"); // saved before the step was left
        lastStepQuestion(a).getBinding().noButton.performClick(); // "show contract"
        waitAt(a, R.id.contractFragment);
        assertEquals("SIGNATURE_REQUIRED", TestApp.softPos().status(requestId()));
        // Back from the contract: the application and the screen are at the object step again.
        a.getOnBackPressedDispatcher().onBackPressed();
        waitAt(a, R.id.objectCodeFragment);
        assertEquals("DRAFT_OBJECT_CODE", TestApp.softPos().status(requestId()));
        awaitFiles(a, "lease.pdf", "front.png");
    }

    /** Waits until the object step lists the document among its documents and the photo among its photos. */
    static void awaitFiles(SingleActivity a, String document, String photo) {
        ObjectCodeFragment f = await(a, ObjectCodeFragment.class);
        TestApp.waitFor("the saved files", () -> {
            settle(a);
            return texts(f.getBinding().filesObject).contains(document) && texts(f.getBinding().imagesObject).contains(photo);
        });
    }

    /** The phone turned while the last step's question is open: the question, whose answers were the old screen's, closes; asked again, it is answered. */
    @Test
    public void lastStepQuestionClosesWhenThePhoneIsTurned() {
        TestApp.signIn("ASAN");
        String id = application("DRAFT_OBJECT_CODE");
        upload("object-code", "lease.pdf");
        upload("object-image", "front.png");
        org.robolectric.android.controller.ActivityController<SingleActivity> c = opened("DRAFT_OBJECT_CODE");
        SoftPosOnboardingTest.tapRequest(c.get(), id);
        lastStepQuestion(c.get());
        c.recreate();
        lastStepQuestion(c.get()).getBinding().noButton.performClick(); // "show contract"
        waitAt(c.get(), R.id.contractFragment);
    }

    /** "Sign" in the last step's question saves the step and goes straight to signing the contract by ASAN. */
    @Test
    public void objectStepSignedStraightAway() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE", "lease.pdf", "front.png");
        lastStepQuestion(a).getBinding().yesButton.performClick(); // "sign"
        waitAt(a, R.id.signContractFragment);
        assertEquals("SIGNATURE_REQUIRED", TestApp.softPos().status(requestId()));
        assertTrue(texts(a.getWindow().getDecorView()).contains(TestApp.softPos().lastAsanCode()));
    }

    /** Rule: the shop name is required; without it the step is not sent. */
    @Test
    public void objectStepRequiresShopName() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE");
        ObjectCodeFragment f = objectScreen(a);
        f.getBinding().objectCodeInputItem.setText("TR001");
        f.getBinding().inputShopName.setText("");
        // Continue is pressed again while the screen's file refresh still holds the button.
        TestApp.waitFor("shop name error", () -> {
            f.getBinding().continueBtn.performClick();
            settle(a);
            return f.getBinding().inputShopNameLayout.getError() != null;
        });
        assertEquals(a.getString(R.string.error_object_name_empty), String.valueOf(f.getBinding().inputShopNameLayout.getError()));
        assertEquals(R.id.objectCodeFragment, at(a));
        assertEquals("DRAFT_OBJECT_CODE", TestApp.softPos().status(requestId()));
    }

    /** Rule: at most 5 documents, the saved ones counted; the phone refuses a sixth with the limit's message and sends nothing. */
    @Test
    public void objectStepTakesAtMostFiveDocuments() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE", "a.pdf", "b.pdf", "c.pdf", "d.pdf", "e.pdf");
        ObjectCodeFragment f = objectScreen(a);
        TestApp.waitFor("five documents", () -> { settle(a); return texts(f.getBinding().filesObject).containsAll(List.of("a.pdf", "e.pdf")); });
        PosScreens.pickPdf(a, "f.pdf");
        TestApp.waitFor("the limit's message", () -> {
            settle(a);
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getMessage().toString().startsWith("Maksimum 5");
        });
        assertEquals(5, TestApp.softPos().files(requestId()).stream().filter(x -> x.startsWith("DOCUMENT:")).count());
    }

    @Test
    public void S8_taxCodeByAsanFillsTheObjectCode() {
        SingleActivity a = continueAt("DRAFT_OBJECT_CODE");
        ObjectCodeFragment f = objectScreen(a);
        f.getBinding().objectCodeInputLayout.getSuffixTextView().performClick();
        LorveBexFragment lorve = await(a, LorveBexFragment.class);
        String code = TestApp.softPos().lastAsanCode();
        assertTrue(texts(lorve.requireView()).stream().anyMatch(t -> t.contains(code)));
        TestApp.softPos().asanSign();
        Object loaded = f.getViewModel().getObjectCodeDto();
        // The screen polls the sign status on a timer: the main looper's clock runs in small steps until it returns.
        TestApp.waitFor("signed", () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return at(a) == R.id.objectCodeFragment; });
        // Back on view, the step reloads from the server; the returned code is put in a second later, once that answer is in.
        TestApp.waitFor("reload", () -> f.getViewModel().getObjectCodeDto() != loaded);
        ObjectCodeFragment back = await(a, ObjectCodeFragment.class);
        TestApp.waitFor("tax code", () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); settle(a); return "TR001".equals(String.valueOf(back.getBinding().objectCodeInputItem.getText())); });
    }

    @Test
    public void S15_cancelClosesTheSectionAndTheApplication() {
        SingleActivity a = continueAt("DRAFT_ACTIVITY_CODE");
        String id = requestId();
        PelneLinMainFragment main = await(a, PelneLinMainFragment.class);
        main.getBinding().pelneLinToolbar.toolbarView.getMenu().performIdentifierAction(R.id.cancelApplication, 0);
        TestApp.waitFor("section closed", () -> { settle(a); return a.isFinishing(); });
        assertEquals("CANCELLED", TestApp.softPos().status(id));
    }
}
