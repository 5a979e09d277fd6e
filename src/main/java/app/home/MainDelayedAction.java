/*
 * Runs one step of a timed image sequence on the main activity, with the step fixed at
 * construction picking the branch. Several steps post further instances to a main-looper Handler,
 * so the sequence unfolds as a chain of delayed runnables whose delays count from when the posting
 * step runs. Example: step 1 run at 0 ms schedules step 3 at 1000 ms (scale down), step 5 at 1600
 * ms (logo shown) and step 4 at 6000 ms (auto-advance).
 */
package app.home;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.home.MainActivity;

import app.ui.binding.MainBinding;

public final class MainDelayedAction implements Runnable {
    public final int step;
    public final MainActivity activity;

    public MainDelayedAction(MainActivity activity, int i) {
        this.step = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int step = this.step;
        MainActivity activity = this.activity;
        switch (step) {
            case 0:
                int defaultFlag2 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateImageScaleDown();
                // Step 2 is posted 600 ms after the scale-down starts, so the profile image is
                // swapped in only after that gap.
                new Handler(Looper.getMainLooper()).postDelayed(new MainDelayedAction(activity, 2), 600L);
                break;
            case 1:
                int defaultFlag3 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both runnables are posted at once, so steps 3 and 4 run 1000 ms and 6000 ms
                // after this step, independent of each other.
                new Handler(Looper.getMainLooper()).postDelayed(new MainDelayedAction(activity, 3), 1000L);
                new Handler(Looper.getMainLooper()).postDelayed(new MainDelayedAction(activity, 4), 6000L);
                break;
            case 2:
                int defaultFlag4 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showImageAnimated(R.drawable.ic_profile);
                break;
            case 3:
                int defaultFlag5 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateImageScaleDown();
                new Handler(Looper.getMainLooper()).postDelayed(new MainDelayedAction(activity, 5), 600L);
                break;
            case 4:
                int defaultFlag6 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Step 4 hands control back to the activity's own timing instead of posting
                // another step.
                activity.scheduleAutoAdvance();
                break;
            case 5:
                int defaultFlag7 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showImageAnimated(R.drawable.ic_u_logo);
                break;
            // Any step outside 0 to 5 hides the image view; visibility 8 is GONE.
            default:
                int defaultFlag8 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                MainBinding mainBinding = activity.binding;
                if (mainBinding != null) {
                    ((ImageView) mainBinding.imageView).setVisibility(8);
                } else {
                    // Reached only when binding has not been set yet; the call throws, so the
                    // throw after it is never hit.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
