package app.navigation

import androidx.navigation.NavController

object NavigationUtils {
    /**
     * Pops up to the destination (and it too when inclusive). A screen reached without that
     * destination before it on the stack, such as a step continued from the list of applications,
     * just pops itself, so the screen it came from is shown again.
     */
    @JvmStatic
    fun popBackStack(navController: NavController, destinationId: Int, inclusive: Boolean): Boolean =
        navController.popBackStack(destinationId, inclusive) || navController.popBackStack()
}
