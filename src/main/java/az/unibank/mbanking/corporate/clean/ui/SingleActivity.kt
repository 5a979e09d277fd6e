/*
 * Hosts the app's navigation in a single activity. It inflates the layout, takes the NavController
 * from the host fragment and installs the single_navigation graph.
 */
package az.unibank.mbanking.corporate.clean.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.singleactivity.SingleActivityBase
import az.unibank.mbanking.corporate.R
import session.SessionAwareActivity

class SingleActivity : SingleActivityBase(), SessionAwareActivity {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.mainNavHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.single_navigation)

        // Overrides the start destination declared in the graph, so navigation opens on
        // tapToPhoneFragment.
        navGraph.setStartDestination(R.id.tapToPhoneFragment)

        // The intent extras, which may be null, become the arguments of the start destination.
        navController.setGraph(navGraph, intent?.extras)
    }
}
