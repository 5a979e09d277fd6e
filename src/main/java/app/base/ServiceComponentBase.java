/*
 * Abstract type with no members that ties yb.b_2.b_3 to Hilt's view model component.
 */
package app.base;

public abstract class ServiceComponentBase implements yb.b_2.b_3, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
