/*
 * No-argument injection contract that HiltFragment casts its component to.
 */
package personalinfo;

public interface FragmentInjector {
    void inject();
}
