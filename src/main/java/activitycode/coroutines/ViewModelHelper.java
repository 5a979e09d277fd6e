package activitycode.coroutines;

import androidx.lifecycle.ViewModelStore;

import app.fragment.lazy.ViewModelOwners;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelHelper {

    /**
     * Returns the view model store of the lazily resolved owner. A null store fails with the given
     * message.
     */
    public static ViewModelStore getViewModelStore(final Lazy lazy, final String message) {
        ViewModelStore viewModelStore = ViewModelOwners.getOwner(lazy).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
        return viewModelStore;
    }
}
