/*
 * Contract that the generated component is cast to so the fragment can request injection.
 */
package activitycode.coroutines;

public interface Injectable  {
    public abstract void inject();
}
