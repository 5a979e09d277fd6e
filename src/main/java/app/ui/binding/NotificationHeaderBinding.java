/*
 * Inflates the notification_list_header_item row for a RecyclerView and keeps its date label next
 * to the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationHeaderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView dateView;

    public NotificationHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.dateView = textView;
    }

    @NonNull
    public static NotificationHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // The RecyclerView is passed only so the row gets matching layout parameters. attachToRoot
        // is false because a RecyclerView adds item views itself.
        View inflate = layoutInflater.inflate(R.layout.notification_list_header_item, recyclerView, false);
        int i = R.id.txtDate;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, (i = R.id.txtDate));
        if (textView != null) {
            return new NotificationHeaderBinding((LinearLayout) inflate, textView);
        }
        // txtDate is the only required child, so this message always names it.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
