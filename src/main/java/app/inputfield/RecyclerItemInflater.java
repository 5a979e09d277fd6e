/*
 * Inflates the layout resource passed as viewType with the RecyclerView's context, attaching it to
 * parent only when attachToRoot is true.
 */
package app.inputfield;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemInflater {
    public static View inflateItem(final RecyclerView recyclerView, int viewType, RecyclerView parent, boolean attachToRoot) {
        return LayoutInflater.from(recyclerView.getContext()).inflate(viewType, parent, attachToRoot);
    }
}
