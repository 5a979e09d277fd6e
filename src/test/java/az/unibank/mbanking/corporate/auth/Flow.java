/*
 * Drives the sign-in screens the way a user would, for the auth tests. It launches activities
 * through TestApp, taps views and types into fields, then idles Robolectric's main looper so
 * posted work and fragment navigation run before the next check. login leads from the welcome
 * screen into LoginActivity. waitForScreen and submitPhone then work inside its navigation host,
 * and setPin ends with the PIN setup. The dialog helpers read the latest dialog ShadowDialog
 * recorded and expect it to be a MessageDialog.
 */
package az.unibank.mbanking.corporate.auth;

import static az.unibank.mbanking.corporate.TestApp.started;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog2.MessageDialog;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.ui.auth.LoginActivity;
import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user's steps through the sign-in screens, shared by the auth tests. */
final class Flow {
    private Flow() {}

    /** The phone's own ANDROID_ID (Robolectric's is empty). */
    static void device() {
        // Gives the app a fixed, non-empty device id, TestApp.DEVICE, wherever it reads
        // ANDROID_ID.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, TestApp.DEVICE);
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Whether the activity has started one of the given class since the last look (without waiting). */
    static boolean hasStarted(Activity from, Class<?> type) {
        // Runs queued main-thread work first so a start posted by a click is recorded. The loop
        // then drains every recorded start, so a later call sees only starts made after this one.
        ShadowLooper.idleMainLooper();
        boolean found = false;
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null)
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        return found;
    }

    /** Welcome → login: the anonymous device token, then LoginActivity with tempToken. */
    static LoginActivity login() {
        WelcomeActivity welcome = TestApp.launch(WelcomeActivity.class, intent(WelcomeActivity.class));
        welcome.binding.btnLogin.performClick();
        // Robolectric records the start without running it, so the started intent and its extras
        // are launched here as a real activity.
        return TestApp.launch(LoginActivity.class, started(LoginActivity.class));
    }

    static Fragment current(LoginActivity login) {
        ShadowLooper.idleMainLooper();
        // The navigation host holds the visible sign-in screen as its primary navigation fragment,
        // which can be null before the graph shows one.
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends Fragment> T waitForScreen(LoginActivity login, Class<T> type) {
        // Waits until the screen is the wanted type and has its view, because callers touch its
        // views right after.
        TestApp.waitFor(type.getSimpleName(), () -> type.isInstance(current(login)) && current(login).getView() != null);
        return type.cast(current(login));
    }

    /** Fills the phone screen (ASAN user id, or TIN when tin is true) and taps "log in". */
    static PhoneFragment submitPhone(LoginActivity login, String phone, String id, boolean tin) {
        PhoneFragment p = waitForScreen(login, PhoneFragment.class);
        // The second radio button switches the id field from the ASAN user id to the TIN, before
        // anything is typed.
        if (tin) p.getBinding().secondRadioButton.performClick();
        p.getBinding().phoneInput.setText(phone);
        p.getBinding().inputEditText.setText(id);
        p.getBinding().loginButton.performClick();
        return p;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static MessageDialog dialog() {
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails with a clear message if no dialog was ever shown; a dialog of another type still
        // fails on the cast.
        assertNotNull("a dialog", d);
        return (MessageDialog) d;
    }

    static MessageDialog waitForDialog(String description) {
        TestApp.waitFor("dialog " + description, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Matching the description text keeps an older dialog, still held as the latest, from
            // being taken for the one awaited.
            return d instanceof MessageDialog && d.isShowing() && ((MessageDialog) d).descriptionView != null
                    && description.equals(((MessageDialog) d).descriptionView.getText().toString());
        });
        return dialog();
    }

    static void press(MessageDialog d, String buttonText) {
        // Tries the left button, then the right, and clicks the first visible one whose text
        // equals buttonText. A hidden button with that text is skipped.
        for (Button b : new Button[] {d.leftButton, d.rightButton})
            if (b != null && b.getVisibility() == View.VISIBLE && buttonText.contentEquals(b.getText())) {
                b.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        throw new AssertionError("no button " + buttonText);
    }

    /** Lets the app's delayed posts (polls, timers) run. */
    static void wait(Duration d) {
        // Moves the looper clock forward by d and runs everything due by then, so timers of
        // seconds or minutes fire without real waiting.
        ShadowLooper.idleMainLooper(d.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void tapRow(RecyclerView list, int position) {
        TestApp.waitFor("row " + position, () -> {
            // A measure and layout pass at 1080×1920 makes the RecyclerView bind view holders. It
            // is repeated until the row at position exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the digits on a PIN keypad (the keys btn0..btn9). */
    static void pin(Activity a, String digits) {
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : digits.toCharArray()) {
            // Each char must be a digit; c - '0' maps '0'..'9' to 0..9, e.g. '7' gives keys[7],
            // btn7. Any other char lands outside 0..9 and throws ArrayIndexOutOfBoundsException.
            View key = a.findViewById(keys[c - '0']);
            key.setEnabled(true);
            key.performClick();
            // Lets the screen handle each digit before the next one is tapped.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The PIN setup after a sign-in: the PIN typed and confirmed, the dialog closed. */
    static PinSetterActivity setPin(Intent pinSetter, String pin) {
        PinSetterActivity a = TestApp.launch(PinSetterActivity.class, pinSetter);
        // Entry and confirmation in one run, e.g. "2580" taps 2,5,8,0,2,5,8,0.
        pin(a, pin + pin);
        press(waitForDialog(a.getString(R.string.successful_pin_code_set)), a.getString(R.string.dialog_ok));
        // Dismissing the success dialog is expected to start MainActivity.
        started(az.unibank.mbanking.corporate.ui.home.MainActivity.class);
        return a;
    }
}
