/*
 * Decides whether the fragment getContext fix is disabled by reading a boolean flag set bound
 * through a Hilt entry point on the application context. At most one value may be bound.
 */
package app.torvoza;

import android.content.Context;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.Preconditions;

public final class FragmentContextFix {
    public interface FlagProvider {
        Set<Boolean> getFlags();
    }

    public static boolean isGetContextFixDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Set<Boolean> flags = EntryPoints.get(
            Preconditions.checkNotNull(context.getApplicationContext()),
            FlagProvider.class).getFlags();
        // Two or more bound values throw IllegalStateException.
        Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // Without a bound flag the fix counts as disabled.
        if (flags.isEmpty()) {
            return true;
        }
        // With exactly one value, that value is the answer.
        return flags.iterator().next();
    }
}
