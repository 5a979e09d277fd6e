/*
 * Abstract type with no members that joins Hilt's activity-retained component with the entry
 * points for building activity components and reaching the retained lifecycle.
 */
package app.base;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class MarkerFragmentBase implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
