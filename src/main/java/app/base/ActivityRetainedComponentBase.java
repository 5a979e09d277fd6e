package app.base;

/**
 * The activity-retained component's base.
 */
public abstract class ActivityRetainedComponentBase extends MarkerFragmentBase {
}
