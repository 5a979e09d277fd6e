package app.lorvebex

import androidx.activity.j_2

import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexFragment

/**
 * Holds the fragment so the callback can act on it whenever it is invoked.
 */
internal class LorveBexFragmentLambda(private val fragment: LorveBexFragment) : () -> Unit {
    override operator fun invoke() {
        j_2.h(fragment).g()
    }
}
