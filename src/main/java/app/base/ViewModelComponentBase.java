package app.base;

/**
 * The view-model component's base.
 */
public abstract class ViewModelComponentBase extends ServiceComponentBase
        implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /** The same view model map, for Hilt's own HiltViewModelFactory. */
    @Override
    public java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        return a();
    }
}
