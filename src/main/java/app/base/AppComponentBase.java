package app.base;

/**
 * The singleton component's base.
 */
public abstract class AppComponentBase extends FragmentComponentBase implements app.torvoza.FragmentContextFix.FlagProvider {

    /** The same flag set Hilt's FragmentGetContextFix reads. */
    @Override
    public java.util.Set<Boolean> getFlags() {
        return getDisableFragmentGetContextFix();
    }
}
