package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import az.unibank.mbanking.corporate.ui.home.MainActivity;
import az.unibank.mbanking.corporate.ui.other.ProfileActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Context context = this.activity;
        switch (action) {
            case 0:{
                int defaultFlag = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                // The intent is started from the activity context, so no new-task flag is needed.
                context.startActivity(new Intent(context, ProfileActivity.class));
                break;
            }
            default:{
                int defaultFlag2 = MainActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("market://details?id=");
                    sb.append(context.getPackageName());
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                } catch (Exception unused) {
                }
            }
        }
    }
}
