package az.unibank.mbanking.corporate.softpos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.fileselect.FileSelectDialogFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the Soft POS contract/device/user/file tests share: the section opened, its screens found. */
final class PosScreens {
    /** The seeded user's second company: its application 1001 is COMPLETED and it has cashier users. */
    static final String SECOND_TIN = "1409876541";

    private PosScreens() {}

    /** The Soft POS section as the others screen opens it, for a status the status call gave. */
    static SingleActivity open(String status) {
        return opened(status).get();
    }

    /** As open, with the controller that recreates the activity (a turned phone). */
    static org.robolectric.android.controller.ActivityController<SingleActivity> opened(String status) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class).putExtra("requestStatus", status);
        org.robolectric.android.controller.ActivityController<SingleActivity> c = org.robolectric.Robolectric.buildActivity(SingleActivity.class, i).setup();
        settle(c.get());
        return c;
    }

    /** Runs the main looper a little and lays the window out, so pagers and lists make their items. */
    static void settle(Activity a) {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // the app's delays pass too
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The shown fragment of the given type anywhere in the activity, or null. */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        T shown = find(a.getSupportFragmentManager(), type, true);
        return shown != null ? shown : find(a.getSupportFragmentManager(), type, false);
    }

    /** With onlyShown, only a fragment whose view is on the screen (pagers keep others). */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, boolean onlyShown) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && (!onlyShown || f.getView() != null && f.getView().isShown())) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type, onlyShown);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Robolectric gives each test a new data folder, but FileProvider keeps the first one's roots. */
    static void freshFileProvider() {
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the fragment of this type is shown with a view, and returns it. */
    static <T extends Fragment> T await(FragmentActivity a, Class<T> type) {
        TestApp.waitFor(type.getSimpleName(), () -> {
            settle(a);
            T f = find(a, type);
            return f != null && f.getView() != null && f.isResumed();
        });
        return find(a, type);
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView t && t.getText().length() > 0) out.add(t.getText().toString());
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }

    /** The item view of a list row whose texts include the given text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (texts(c).stream().anyMatch(s -> s.contains(text))) return c;
        }
        return null;
    }

    /** Waits until a row of the list shows the text, and returns it. */
    static View awaitRow(Activity a, RecyclerView list, String text) {
        int[] at = {0};
        TestApp.waitFor("a row with " + text, () -> {
            settle(a);
            if (row(list, text) != null) return true;
            int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (n > 0) list.scrollToPosition(at[0]++ % n); // rows below the fold are made as the user scrolls
            return false;
        });
        return row(list, text);
    }

    /** Waits until the screen shows the text anywhere. */
    static void awaitText(Activity a, String text) {
        TestApp.waitFor("the text " + text, () -> {
            settle(a);
            return texts(a.getWindow().getDecorView()).stream().anyMatch(s -> s.contains(text));
        });
    }

    /** The shown dialog fragment of this type, once shown. */
    static <T extends androidx.fragment.app.DialogFragment> T awaitDialog(FragmentActivity a, Class<T> type) {
        TestApp.waitFor(type.getSimpleName(), () -> {
            settle(a);
            T d = find(a, type);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return find(a, type);
    }

    /** On the object step: the document upload, the sheet's document item, the PDF the phone's picker hands back. */
    static void pickPdf(SingleActivity a, String name) {
        try {
            await(a, ObjectCodeFragment.class).getView().findViewById(R.id.uploadDocumentBtn).performClick();
            FileSelectDialogFragment select = awaitDialog(a, FileSelectDialogFragment.class);
            View document = select.getDialog().findViewById(R.id.btnSelectDocument);
            document.requestFocus();
            document.performClick();
            settle(a);
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("application/pdf", pick.getType());
            // The phone's document picker hands back the PDF the user chose.
            java.io.File pdf = new java.io.File(a.getFilesDir(), name);
            java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("ISO-8859-1"));
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
