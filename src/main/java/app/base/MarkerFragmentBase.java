package app.base;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Marker type with no members of its own; it only combines the listed entry-point interfaces.
 */
public abstract class MarkerFragmentBase implements vb.a_2, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.c_2.c_3, ac.a_2 {
}
