/*
 * Abstract type with no members that joins the application component interface with Hilt's
 * singleton-level entry points.
 */
package app.base;

public abstract class FragmentComponentBase implements ApplicationComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.components.SingletonComponent {
}
