package app.torvoza;

import android.content.Context;

import collections.ReadOnlyIterator;
import collections.ReadOnlySet;

import kotlin.Intrinsics;

import lookup.ComponentLookup;

import precondition.Checks;

public final class FragmentContextFix {
    public interface FlagProvider {
        ReadOnlySet getFlags();
    }

    /**
     * Reads the optional flag bound in the application's component. A true value, or no binding at
     * all, counts as disabled.
     */
    public static boolean isGetContextFixDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ReadOnlySet flags = ((FlagProvider) ComponentLookup.get(
            FlagProvider.class, 
            Checks.checkNotNull(context.getApplicationContext()))).getFlags();
        // At most one binding is allowed, because a second would make the result ambiguous.
        Checks.checkState(flags.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // Without a bound flag the fix counts as disabled.
        if (flags.isEmpty()) {
            return true;
        }
        return (Boolean) ((ReadOnlyIterator) flags.readOnlyIterator()).next();
    }
}
