/*
 * Robolectric tests drive the Soft POS cashier-user screens in SingleActivity and check each
 * result twice: once in the views, and once in the data that PosServer.call returns. Before every
 * test the session is signed in, and the activity is then opened in the "COMPLETED" state. Private
 * helpers build on one another. users selects the dashboard's users tab, and openUser and
 * newUserForm start from there. picker and pickedIn then carry a chosen merchant back into the
 * new-user form. Waits poll with settle so that pending UI and server work runs between checks,
 * and RANDOM makes the phones, codes and surnames differ between runs.
 */
package az.unibank.mbanking.corporate.softpos;

import static az.unibank.mbanking.corporate.softpos.PosScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import addmerchant.ui.AddNewMerchantFragment;
import app.dialog2.MessageDialog;
import app.fragment2.MerchantListFragment2;
import app.ui.binding.AddNewUserBinding;
import app.userlist.ui.UserListFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.util.Random;
import merchantpicker.MerchantPickerDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job S14: cashier users listed, opened, activated, added and edited, with a merchant picked or added. */
@RunWith(RobolectricTestRunner.class)
public class SoftPosUsersTest {
    /**
     * Shared generator for phone numbers, object codes and surname letters, so records added in
     * one run are unlikely to match those of an earlier run.
     */
    private static final Random RANDOM = new Random();

    @Before
    public void signIn() {
        // Every helper and test below assumes this signed-in session exists before the activity is
        // opened.
        TestApp.signIn("ASAN", SECOND_TIN);
    }

    /** The users' tab of the Soft POS dashboard. */
    private static UserListFragment users(SingleActivity a) {
        // A tab can only be selected once the dashboard's tab layout is laid out and visible, so
        // the helper polls for it and calls settle between checks.
        TestApp.waitFor("the dashboard", () -> {
            settle(a);
            return a.findViewById(R.id.tabLayout) != null && a.findViewById(R.id.tabLayout).isShown();
        });
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab index 1 is the users' tab, and await returns the UserListFragment once it is
        // attached.
        tabs.getTabAt(1).select();
        return await(a, UserListFragment.class);
    }

    private static UserDetailFragment openUser(SingleActivity a, String name) {
        UserListFragment list = users(a);
        // awaitRow waits for a row showing the name before clicking it. awaitText then makes sure
        // the detail screen is bound with that user's data, not merely attached.
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), name).performClick();
        UserDetailFragment detail = await(a, UserDetailFragment.class);
        awaitText(a, name);
        return detail;
    }

    private static JsonObject user(String id) {
        // Reads the stored user straight from the test server, so tests can compare the server's
        // state with what the screen shows.
        return PosServer.call("GET", "pelnelin/users/" + id, null).getAsJsonObject();
    }

    private static AddNewUserFragment newUserForm(SingleActivity a) {
        UserListFragment list = users(a);
        // The add button may stay hidden until the list has loaded, and a click before it is shown
        // would do nothing.
        TestApp.waitFor("the add button", () -> {
            settle(a);
            return list.getView().findViewById(R.id.addButton).isShown();
        });
        list.getView().findViewById(R.id.addButton).performClick();
        return await(a, AddNewUserFragment.class);
    }

    /** Taps the object code field; the picker opens on its merchant list. */
    private static MerchantPickerDialog picker(SingleActivity a, AddNewUserFragment form) {
        ((AddNewUserBinding) form.getBinding()).labelObjectCode.performClick();
        // The picker is a dialog, so the helper waits for the dialog rather than for a fragment.
        return awaitDialog(a, MerchantPickerDialog.class);
    }

    /**
     * Opening and picking are kept in separate helpers so that the rotation test can recreate the
     * activity between the two steps.
     */
    private static void pickMerchant(SingleActivity a, AddNewUserFragment form, String code) {
        picker(a, form);
        pickedIn(a, form, code);
    }

    /** The merchant with this code picked in the open picker and saved: the form shows it. */
    private static void pickedIn(SingleActivity a, AddNewUserFragment form, String code) {
        // The picker's merchant page is found again by type, so it still works after the activity
        // has been recreated.
        MerchantListFragment2 list = await(a, MerchantListFragment2.class);
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), code).performClick();
        list.getView().findViewById(R.id.saveButton).performClick();
        // The form shows a picked merchant as "code - name", so the wait matches the prefix, for
        // example "LG002 - " followed by the merchant's name.
        TestApp.waitFor("the merchant", () -> {
            settle(a);
            return ((AddNewUserBinding) form.getBinding()).merchantEditText.getText().toString().startsWith(code + " - ");
        });
    }

    /** The account picker hands back the company's account, as the picker screen does. */
    private static void pickAccount(SingleActivity a, AddNewUserFragment form) {
        ((AddNewUserBinding) form.getBinding()).lytAccount.secondaryRoot.performClick();
        // The real account screen is not run. The test takes the intent the form started for a
        // result, and the "getAccounts" flag shows that the form asked for an account pick.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("getAccounts", false));
        AccountInfo account = new AccountInfo();
        account.setAccountId(PosServer.ACCOUNT);
        account.setAccountName("Settlement");
        // Delivers the AccountInfo under "accountResult" with RESULT_OK, as the picker screen
        // would; the following settle lets the form take it in.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("accountResult", account));
        settle(a);
    }

    private static void fill(AddNewUserFragment form, String name, String surname, String email, String phone) {
        // Only the four text fields are set here; the account and the merchant are picked through
        // their own helpers.
        AddNewUserBinding b = (AddNewUserBinding) form.getBinding();
        b.nameEditText.setText(name);
        b.surnameEditText.setText(surname);
        b.emailEditText.setText(email);
        b.phoneInput.setText(phone);
    }

    private static String phone() {
        // nextInt(8999999) returns 0 to 8999998. Adding 1000000 gives a seven-digit number, so the
        // result is always nine digits: for example, 1234567 gives "501234567".
        return "50" + (1000000 + RANDOM.nextInt(8999999));
    }

    @Test
    public void S14_userOpenedAndActivatedOrDeactivated() {
        // The starting status is read from the server, so the test works whichever way the switch
        // starts, and its second round restores that status.
        boolean was = user("2001").get("deviceStatus").getAsBoolean();
        SingleActivity a = open("COMPLETED");
        UserDetailFragment detail = openUser(a, "Leyla Mammadova");
        // Waiting for the e-mail as well makes sure the whole detail has loaded before the switch
        // is read.
        awaitText(a, "leyla@logistics.example");
        CompoundButton toggle = detail.getView().findViewById(R.id.userStatusSwitch);
        assertEquals(was, toggle.isChecked());
        // Changed and changed back: each time the server holds the new status and the switch shows it.
        for (boolean now : new boolean[] {!was, was}) {
            // Each click opens a MessageDialog with the status-change question, and the test
            // confirms it with the left button.
            toggle.performClick();
            MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals(a.getString(R.string.sure_want_to_change_status), confirm.descriptionView.getText().toString());
            confirm.leftButton.performClick();
            // The server's value and the switch must both match before the next round starts, so
            // the switch cannot run ahead of the stored status.
            TestApp.waitFor("the new status", () -> { settle(a); return user("2001").get("deviceStatus").getAsBoolean() == now && toggle.isChecked() == now; });
        }
    }

    @Test
    public void S14_userAddedWithAMerchantPicked() {
        SingleActivity a = open("COMPLETED");
        AddNewUserFragment form = newUserForm(a);
        // The e-mail is built from the random phone, so it works as a unique key for finding the
        // new user on the server and in the list.
        String phone = phone(), email = "cashier" + phone + "@logistics.example";
        fill(form, "Nigar", "Aliyeva", email, phone);
        pickAccount(a, form);
        pickMerchant(a, form, "LG002");
        ((AddNewUserBinding) form.getBinding()).continueBtn.performClick();
        // Polls the whole user list that the server returns until its JSON contains the new
        // e-mail.
        TestApp.waitFor("the new user", () -> {
            settle(a);
            return PosServer.call("GET", "pelnelin/users", null).toString().contains(email);
        });
        UserListFragment list = users(a); // back on the list, which holds the new user
        TestApp.waitFor("the new user in the list", () -> {
            settle(a);
            // The check reads the adapter's data rather than the views, so a row that is not on
            // screen still counts.
            return list.adapter().users.stream().anyMatch(u -> email.equals(u.getEmail()));
        });
    }

    /** The phone turned while the merchant picker is open: the merchant picked afterwards reaches the form. */
    @Test
    public void merchantPickedAfterThePhoneIsTurnedReachesTheForm() {
        // The test keeps the ActivityController rather than the activity, because only the
        // controller can recreate it.
        org.robolectric.android.controller.ActivityController<SingleActivity> c = opened("COMPLETED");
        picker(c.get(), newUserForm(c.get()));
        // Recreating the activity replaces its fragments, so the next line looks up the new
        // AddNewUserFragment instead of reusing the old one. pickedIn then needs the picker's list
        // to be present again.
        c.recreate();
        pickedIn(c.get(), await(c.get(), AddNewUserFragment.class), "LG002");
    }

    @Test
    public void S14_merchantAddedInThePicker() {
        SingleActivity a = open("COMPLETED");
        AddNewUserFragment form = newUserForm(a);
        MerchantPickerDialog picker = picker(a, form);
        // Tab 1 of the picker holds the add-merchant page.
        picker.tabs.getTabAt(1).select();
        AddNewMerchantFragment add = await(a, AddNewMerchantFragment.class);
        // "M" plus a number from 1000 to 9998 always gives a five-character code such as "M4321",
        // which meets the length rule checked in the last test.
        String code = "M" + (1000 + RANDOM.nextInt(8999));
        ((EditText) add.getView().findViewById(R.id.objectCodeInputItem)).setText(code);
        ((EditText) add.getView().findViewById(R.id.objectNameInputItem)).setText("Harbour kiosk " + code);
        add.getView().findViewById(R.id.continueBtn).performClick();
        // After it is saved, the new merchant goes straight into the form, shown as "code - name"
        // with the name typed above.
        TestApp.waitFor("the new merchant", () -> {
            settle(a);
            return ((AddNewUserBinding) form.getBinding()).merchantEditText.getText().toString().equals(code + " - Harbour kiosk " + code);
        });
        // The picker must have closed itself once the merchant was added.
        assertFalse(picker.isAdded());
        assertTrue(PosServer.call("GET", "pelnelin/merchants", null).toString().contains(code));
    }

    @Test
    public void S14_userEdited() {
        SingleActivity a = open("COMPLETED");
        UserDetailFragment detail = openUser(a, "Kamran");
        Toolbar bar = detail.getView().findViewById(R.id.toolbar);
        // Opens the toolbar's more menu. The sheet it shows holds the edit entry, and clicking
        // that entry opens the form filled with the user's data.
        bar.getMenu().performIdentifierAction(R.id.more, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.itemView).performClick();
        AddNewUserFragment form = await(a, AddNewUserFragment.class);
        AddNewUserBinding b = (AddNewUserBinding) form.getBinding();
        assertEquals("Kamran", b.nameEditText.getText().toString());
        assertEquals("773334455", b.phoneInput.getText().toString());
        // The form rejects a save with no account, as the field-order test shows, so the test
        // waits until the view model has loaded the user's account.
        TestApp.waitFor("the user's account", () -> {
            settle(a);
            return form.getViewModel().getAccountInfo() != null;
        });
        // Appends a random letter from 'a' to 'z', so the new surname usually differs from the
        // stored one and the save can be seen on the server.
        String surname = "Huseynov" + (char) ('a' + RANDOM.nextInt(26));
        b.surnameEditText.setText(surname);
        b.continueBtn.performClick();
        await(a, UserDetailFragment.class);
        // Only the server's last name is checked, polled until it equals the surname that was
        // typed.
        TestApp.waitFor("the saved surname", () -> user("2002").get("lastName").getAsString().equals(surname));
    }

    // ---- rules ----

    @Test
    public void backFromAUserShowsTheDashboard() {
        SingleActivity a = open("COMPLETED");
        // Back from a user's detail returns to the dashboard itself; OnboardScreens.at reports the
        // id of the current screen.
        openUser(a, "Kamran").getView().findViewById(R.id.imgBack).performClick();
        settle(a);
        assertEquals(R.id.dashboardFragment, OnboardScreens.at(a));
    }

    @Test
    public void userFormIsCheckedFieldByFieldInItsOrder() {
        SingleActivity a = open("COMPLETED");
        AddNewUserFragment form = newUserForm(a);
        AddNewUserBinding b = (AddNewUserBinding) form.getBinding();
        // With every field empty, only the name error is expected at first.
        b.continueBtn.performClick(); // 1: name
        assertEquals(a.getString(R.string.new_user_error_name), String.valueOf(b.nameEditTextLayout.getError()));
        b.nameEditText.setText("Nigar");
        b.continueBtn.performClick(); // 2: surname
        assertEquals(a.getString(R.string.new_user_error_surname), String.valueOf(b.surnameEditTextLayout.getError()));
        b.surnameEditText.setText("Aliyeva");
        // A missing merchant is reported by a toast, not by a field error.
        b.continueBtn.performClick(); // 6: the merchant, before e-mail and phone
        assertEquals(a.getString(R.string.new_user_error_merchant), ShadowToast.getTextOfLatestToast());
        pickMerchant(a, form, "LG002");
        // "nigar@" has no domain, so it must fail the e-mail check.
        b.emailEditText.setText("nigar@");
        b.continueBtn.performClick(); // 3: e-mail
        assertEquals(a.getString(R.string.new_user_error_email), String.valueOf(b.emailEditTextLayout.getError()));
        b.emailEditText.setText("nigar@logistics.example");
        b.phoneInput.setText("601234567"); // no such operator
        b.continueBtn.performClick(); // 4: phone
        assertEquals(a.getString(R.string.new_user_error_phone), String.valueOf(b.phoneInputLayout.getError()));
        b.phoneInput.setText(phone());
        // With every other field valid, only the account is still missing.
        b.continueBtn.performClick(); // 5: the account
        assertEquals(a.getString(R.string.error_account_not_selected), ShadowToast.getTextOfLatestToast());
        // After all these failures the form is still the screen on top.
        assertEquals(AddNewUserFragment.class, find(a, AddNewUserFragment.class).getClass());
    }

    @Test
    public void userWhoseRequestIsNotCompletedCannotBeActivated() {
        // Precondition: the server holds this user's request as IN_BANK rather than COMPLETED.
        assertEquals("IN_BANK", PosServer.status("2002"));
        SingleActivity a = open("COMPLETED");
        UserDetailFragment detail = openUser(a, "Kamran");
        CompoundButton toggle = detail.getView().findViewById(R.id.userStatusSwitch);
        boolean before = toggle.isChecked();
        // Without a completed request, the click brings up no confirmation. The switch returns to
        // its old state, an error dialog appears, and the server's status is left as it was.
        toggle.performClick();
        settle(a);
        assertEquals(before, toggle.isChecked());
        MessageDialog error = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.activate_user_error), error.descriptionView.getText().toString());
        assertFalse(user("2002").get("deviceStatus").getAsBoolean());
    }

    @Test
    public void merchantObjectCodeMustHaveFiveCharacters() {
        SingleActivity a = open("COMPLETED");
        AddNewUserFragment form = newUserForm(a);
        picker(a, form).tabs.getTabAt(1).select();
        AddNewMerchantFragment add = await(a, AddNewMerchantFragment.class);
        // A snapshot of the merchant list, so the test can prove that the rejected code added
        // nothing.
        String merchants = PosServer.call("GET", "pelnelin/merchants", null).toString();
        ((EditText) add.getView().findViewById(R.id.objectCodeInputItem)).setText("1234");
        ((EditText) add.getView().findViewById(R.id.objectNameInputItem)).setText("Short code shop");
        // A four-character code such as "1234" fails the length rule, which is shown on the code
        // field's layout.
        add.getView().findViewById(R.id.continueBtn).performClick();
        settle(a);
        com.google.android.material.textfield.TextInputLayout layout = add.getView().findViewById(R.id.objectCodeInputLayout);
        assertEquals(a.getString(R.string.error_object_code_length), String.valueOf(layout.getError()));
        assertEquals(merchants, PosServer.call("GET", "pelnelin/merchants", null).toString());
        // The form's merchant field must stay empty after the failure.
        assertEquals("", ((AddNewUserBinding) form.getBinding()).merchantEditText.getText().toString());
    }
}
