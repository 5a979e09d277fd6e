/*
 * Holds a LinearLayout root, a RecyclerView and a nested CommonLayoutBinding; getRoot returns the
 * root whatever the viewType.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {

    @NonNull public final LinearLayout rootLayout;
    @NonNull public final RecyclerView itemList;
    @NonNull public final CommonLayoutBinding contentBinding;

    public ListLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView itemList, @NonNull CommonLayoutBinding contentBinding, int viewType) {
        this.viewType=viewType;
        this.rootLayout=rootLayout;
        this.itemList=itemList;
        this.contentBinding=contentBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // The switch has only a default branch, so viewType never changes the result.
        switch (viewType) {
            default:
                return rootLayout;
        }
    }

  /**
   * Stored from the constructor and read only by getRoot.
   */
  public final int viewType;

}
