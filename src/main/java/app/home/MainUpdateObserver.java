/*
 * Observes two result streams for the main activity, with mode picking the branch. Mode 0 handles
 * a JSON reply: on a status whose ordinal is 0 it hides the progress indicator and, when the reply
 * carries result true, records isFcmTokenSent in the secondary preferences. Any other mode handles
 * an update check: when the response reports hasUpdate true and the stored SHOW_UPDATE_COUNT is
 * below 3, it shows the update card and starts updateResultCoroutine in the activity's lifecycle
 * scope.
 */
package app.home;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.data.model.CheckForUpdateResponse;
import az.unibank.mbanking.corporate.ui.home.MainActivity;

import com.google.gson.JsonObject;

import app.base.PrefsProvider;
import app.corporate.remote.Resource;
import app.ui.binding.MainBinding;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import status.ResultStatus;

public final class MainUpdateObserver implements Observer<Object> {
    public final int mode;
    public final MainActivity activity;

    public MainUpdateObserver(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean hasUpdate;
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Resource resource = (Resource) obj;
                int defaultFlag = MainActivity.defaultFlag;
                activity.getClass();
                // Other ordinals return without touching the progress indicator.
                if (ResultStatus.ordinal(resource.status) == 0) {
                    activity.hideProgress();
                    Object data = resource.data;
                    if (data != null) {
                        JsonObject json = (JsonObject) data;
                        // A missing result key and a false value both skip the write, so this
                        // branch only ever stores true.
                        if (json.has("result") && json.get("result").getAsBoolean()) {
                            // The arguments are the value first and then the key.
                            PrefsProvider.getSecondaryPrefs().put(Boolean.TRUE, "isFcmTokenSent");
                        }
                    }
                    return;
                }
                return;
            default:
                Resource resource2 = (Resource) obj;
                int defaultFlag2 = MainActivity.defaultFlag;
                activity.getClass();
                // This branch compares the raw status field with 1 rather than its ordinal; any
                // other value ignores the response.
                if (resource2.status == 1) {
                    CheckForUpdateResponse checkForUpdateResponse = (CheckForUpdateResponse) resource2.data;
                    if (checkForUpdateResponse != null) {
                        // A null response and a null hasUpdate both count as no update.
                        hasUpdate = kotlin.jvm.internal.Intrinsics.areEqual(checkForUpdateResponse.getHasUpdate(), Boolean.TRUE);
                    } else {
                        hasUpdate = false;
                    }
                    // Example: counts 0, 1 and 2 let the card show, while 3 or more keep it
                    // hidden. This code only reads the count.
                    if (hasUpdate && PrefsProvider.getPrimaryPrefs().getValueInt("SHOW_UPDATE_COUNT", 0) < 3) {
                        MainBinding mainBinding = activity.binding;
                        if (mainBinding != null) {
                            CardView cardView = (CardView) mainBinding.updateLayout;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardView, "binding.updateLayout");
                            cardView.setVisibility(0);
                            // The coroutine runs in the activity's lifecycle scope, so it is
                            // cancelled when that lifecycle is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> UpdateResultCoroutineKt.updateResultCoroutine(activity, cont));
                            return;
                        }
                        // Reached only when binding has not been set yet; the call throws, so the
                        // throw after it is never hit.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                return;
        }
    }
}
