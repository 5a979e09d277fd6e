/*
 * Component contract that UserDetailFragmentBase casts its component to before injecting.
 */
package app.userdetail;

public interface UserDetailInjector {

    void injectUserDetailFragment();
}
