/*
 * A no-argument callback that, when invoked, navigates the given fragment's navigation controller
 * one step up.
 */
package app.lorvebex

import androidx.navigation.fragment.findNavController

import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexFragment

internal class LorveBexFragmentLambda(private val fragment: LorveBexFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
