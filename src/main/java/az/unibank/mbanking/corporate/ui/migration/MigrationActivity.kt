/*
 * Hosts the migration navigation graph in one activity and picks the screen it opens on from an
 * integer "flow" extra. onCreate inflates the layout, wraps it in TabsLayoutBinding and inflates
 * migration_graph. It then sets the graph's start destination from the flow and attaches the graph
 * with the intent extras, so the first fragment receives them as arguments. The toolbar then
 * becomes the support action bar, its navigation icon acts as Back, and a NavigationListener
 * follows destination changes. setToolbarTitles and applyToolbarTheme let callers restyle the
 * toolbar; both use binding, so they work only after onCreate.
 */
package az.unibank.mbanking.corporate.ui.migration

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import az.unibank.mbanking.corporate.R
import app.base.BaseActivity
import app.ui.binding.TabsLayoutBinding
import com.google.android.material.appbar.MaterialToolbar
import app.pelnelin.viewmodel.NavigationListener

class MigrationActivity : BaseActivity() {
    lateinit var binding: TabsLayoutBinding

    /**
     * Starts at defaultFlow but is overwritten in onCreate, and becomes null there when the intent
     * has no extras.
     */
    private var flow: Int? = defaultFlow

    companion object {
        const val defaultFlow = 0
    }

    fun setToolbarTitles(titleText: String, subTitleText: String) {
        (binding.tabsRef as MaterialToolbar).title = titleText
        (binding.tabsRef as MaterialToolbar).subtitle = subTitleText
    }

    /**
     * Dark mode paints the action bar with card_order_background_color and turns the navigation
     * icon and title text white. Light mode uses a white bar with black icon and text. The
     * background goes through supportActionBar, which stays null until onCreate calls
     * setSupportActionBar.
     */
    fun applyToolbarTheme(shouldRunDarkTheme: Boolean) {
        if (shouldRunDarkTheme) {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.card_order_background_color
                    )
                )
            )
            (binding.tabsRef as MaterialToolbar).setNavigationIconTint(ContextCompat.getColor(this, R.color.whiteColor))

            (binding.toolbarView as TextView).setTextColor(ContextCompat.getColor(this, R.color.whiteColor))

        } else {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.whiteColor
                    )
                )
            )
            (binding.tabsRef as MaterialToolbar).setNavigationIconTint(ContextCompat.getColor(this, R.color.blackColor))
            (binding.toolbarView as TextView).setTextColor(ContextCompat.getColor(this, R.color.blackColor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_migration, null, false) as ConstraintLayout
        binding = TabsLayoutBinding(root, root.findViewById(R.id.nav_host_fragment), root.findViewById(R.id.toolbar), root.findViewById(R.id.toolbarTitle), 0)
        setContentView(binding.constraintLayout)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val navController = navHostFragment.navController

        val graph = navController.navInflater.inflate(R.navigation.migration_graph)

        // Bundle.getInt returns 0 for a missing key, so extras without "flow" open the budget
        // transfer screen. With no extras at all, flow is null, no branch below matches, and the
        // graph keeps its own start destination.
        flow = intent.extras?.getInt("flow")

        when {
            flow == 0 -> {
                graph.setStartDestination(R.id.transferToBudgetFragment)
            }
            flow == 1 -> {
                graph.setStartDestination(R.id.transferToAnotherBankFragment)
            }
            flow == 2 -> {
                graph.setStartDestination(R.id.shareStatementFragment)
            }
            flow == 3 -> {
                graph.setStartDestination(R.id.paymentOrderHopFragment)
            }
            flow == 4 -> {
                graph.setStartDestination(R.id.templateDetailFragment)
            }
            flow == 6 -> {
                graph.setStartDestination(R.id.changeCardPinFragment)
            }
            flow == 5 -> {
                graph.setStartDestination(R.id.cardOrderFragment)
            }
        }

        // Passing intent.extras here hands the launching extras to the start destination as its
        // arguments.
        navController.setGraph(graph, intent.extras)

        setToolbarTitles("", "")

        setSupportActionBar(binding.tabsRef as MaterialToolbar)
        (binding.tabsRef as MaterialToolbar).setNavigationOnClickListener { onBackPressed() }

        navController.addOnDestinationChangedListener(NavigationListener(1, this))

    }

}
