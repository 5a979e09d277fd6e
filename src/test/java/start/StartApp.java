package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import stub.server.MainApiStub;
import stub.server.SoftPosStub;

/**
 * The README's start command: brings up the stand-ins of the bank's servers, lets Robolectric (the phone here) create
 * the Application from the manifest and launch the launcher activity, follows the screens it opens and prints what
 * the first screen shows. Not part of the test run (surefire excludes it); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainApiStub server = MainApiStub.start(8089);
        SoftPosStub softPos = SoftPosStub.start(8090, server);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("az.unibank.mbanking.corporate");
            Intent intent = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).stream().findFirst()
                    .map(r -> new Intent(launcher).setClassName(r.activityInfo.packageName, r.activityInfo.name)).get();
            Activity activity = null;
            for (int hop = 0; intent != null && hop < 5; hop++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("started " + type.getSimpleName());
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("first screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        } finally {
            softPos.stop();
            server.stop();
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
