/*
 * Reacts to navigation destination changes by restyling one of two screens, chosen by kind. For
 * the PelneLin main fragment it shows or hides the toolbar, toggles two menu items and sets the
 * toolbar title. For MigrationActivity it shows or hides the toolbar and sets the toolbar theme,
 * status bar colour and status bar icon shade. Both handlers switch on the destination id and fall
 * back to a default branch for unknown ids.
 */
package app.pelnelin.viewmodel;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;

import az.unibank.mbanking.corporate.databinding.FragmentPelneLinMainBinding;
import app.ui.binding.TabsLayoutBinding;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.core.view.WindowCompat;

public final class NavigationListener implements NavController.OnDestinationChangedListener {

    /**
     * Selects the handler: 0 for the PelneLin main fragment, any other value for
     * MigrationActivity.
     */
    public final int kind;
    /**
     * The object the handler restyles; its type must match kind, as the cast in
     * onDestinationChanged requires.
     */
    public final Object target;

    public NavigationListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDestinationChanged(NavController navController, NavDestination nd, android.os.Bundle arguments) {
        // kind 0 needs a PelneLinMainFragment target. Any other value needs a MigrationActivity, or
        // the cast throws.
        switch (kind) {
            case 0:
                onDestinationChanged$lambda$0((PelneLinMainFragment) target, navController, nd);
                break;
            default:
                registerToolbarNavigationListener$lambda$1((MigrationActivity) target, navController, nd);
                break;
        }
    }

    private static void onDestinationChanged$lambda$0(
            final PelneLinMainFragment this$0,
            final NavController navController,
            final NavDestination nd) {
        // Worked example: on userDetailFragment the toolbar is GONE and both items are hidden; on
        // dashboardFragment it is VISIBLE with only the second item shown.
        switch (nd.getId()) {
            case R.id.addNewUserFragment:
            case R.id.userDetailFragment:
                MaterialToolbar toolbar = ((FragmentPelneLinMainBinding)
                        this$0.getBinding()).pelneLinToolbar.toolbar;
                toolbar.setVisibility(View.GONE);
                this$0.setFirstItemVisible(false);
                this$0.setSecondItemVisible(false);
                break;
            // These three destinations show the toolbar with only the first item visible.
            case R.id.activityCodeFragment:
            case R.id.objectCodeFragment:
            case R.id.personalInfoFragment:
                toolbar = ((FragmentPelneLinMainBinding)
                        this$0.getBinding()).pelneLinToolbar.toolbar;
                toolbar.setVisibility(View.VISIBLE);
                this$0.setFirstItemVisible(true);
                this$0.setSecondItemVisible(false);
                break;
            case R.id.dashboardFragment:
                toolbar = ((FragmentPelneLinMainBinding)
                        this$0.getBinding()).pelneLinToolbar.toolbar;
                toolbar.setVisibility(View.VISIBLE);
                this$0.setFirstItemVisible(false);
                this$0.setSecondItemVisible(true);
                break;
            // Any other destination shows the toolbar with both items hidden.
            default:
                toolbar = ((FragmentPelneLinMainBinding)
                        this$0.getBinding()).pelneLinToolbar.toolbar;
                toolbar.setVisibility(View.VISIBLE);
                this$0.setFirstItemVisible(false);
                this$0.setSecondItemVisible(false);
                break;
        }

        ((FragmentPelneLinMainBinding)
                this$0.getBinding()).pelneLinToolbar.title.setText(nd.getLabel());
    }

    private static void registerToolbarNavigationListener$lambda$1(
            final MigrationActivity this$0,
            final NavController navController,
            final NavDestination destination) {
        // Only cardOrderFragment passes true to applyToolbarTheme, uses the card-order status bar
        // colour and asks for light status bars false. Every other destination passes true.
        switch (destination.getId()) {
            case R.id.cardOrderFragment:
                TabsLayoutBinding tabsLayoutBinding = this$0.binding;
                // The tabsRef view is cast to MaterialToolbar, so this throws ClassCastException
                // if that view is of another type.
                MaterialToolbar toolbar = (MaterialToolbar) tabsLayoutBinding.tabsRef;
                toolbar.setVisibility(View.VISIBLE);
                this$0.applyToolbarTheme(true);
                this$0.getWindow().setStatusBarColor(
                        ContextCompat.getColor(this$0, R.color.card_order_background_color));
                // The window's insets controller sets the status bar icons' shade.
                Window window = this$0.getWindow();
                // Passing false makes the system draw light status bar icons; the other two
                // branches pass true for dark icons.
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
                break;
            // The Asan approval destination is the only one that hides the toolbar; it uses the
            // primary dark colour and dark status bar icons, like the default branch.
            case R.id.cardOrderAsanApproveFragment:
                tabsLayoutBinding = this$0.binding;
                toolbar = (MaterialToolbar) tabsLayoutBinding.tabsRef;
                toolbar.setVisibility(View.GONE);
                this$0.applyToolbarTheme(false);
                this$0.getWindow().setStatusBarColor(
                        ContextCompat.getColor(this$0, R.color.colorPrimaryDark));
                window = this$0.getWindow();
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                break;
            // Every other destination restores the visible toolbar, theme flag false, primary dark
            // status bar and dark icons, undoing the card-order styling.
            default:
                tabsLayoutBinding = this$0.binding;
                toolbar = (MaterialToolbar) tabsLayoutBinding.tabsRef;
                toolbar.setVisibility(View.VISIBLE);
                this$0.applyToolbarTheme(false);
                this$0.getWindow().setStatusBarColor(
                    ContextCompat.getColor(this$0, R.color.colorPrimaryDark));
                window = this$0.getWindow();
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                break;
        }
    }
}
