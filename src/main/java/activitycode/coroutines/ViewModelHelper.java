/*
 * Resolves the ViewModelStore of a lazily created store owner. It forces the Lazy and checks the
 * store against null using the caller's message.
 */
package activitycode.coroutines;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelHelper {

    public static ViewModelStore getViewModelStore(final Lazy lazy, final String message) {
        // Forcing the Lazy creates the owner on first use; a value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
        return viewModelStore;
    }
}
