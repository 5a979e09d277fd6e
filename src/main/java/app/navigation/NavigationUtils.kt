package app.navigation

import androidx.navigation.NavController

object NavigationUtils {
    /**
     * Pops back to the destination, the step before this one: when inclusive, it is popped too and
     * opened again with its arguments, so it shows what the server now holds. A screen reached
     * without that destination before it on the stack, such as a step continued from the list of
     * applications, just pops itself, so the screen it came from is shown again.
     */
    @JvmStatic
    fun popBackStack(navController: NavController, destinationId: Int, inclusive: Boolean): Boolean {
        val arguments = runCatching { navController.getBackStackEntry(destinationId).arguments }.getOrNull()
        if (!navController.popBackStack(destinationId, inclusive)) return navController.popBackStack()
        if (inclusive) navController.navigate(destinationId, arguments)
        return true
    }
}
