package az.unibank.mbanking.corporate.ui.products.cardorder

import android.view.ViewGroup
import app.ui.binding.CardOrderContentBinding
import app.ui.binding.MultiLayoutBinding2

/** The card-order screen keeps its form in firstView and its CoordinatorLayout in rootGroup. */
val MultiLayoutBinding2.content: CardOrderContentBinding
    get() = firstView as CardOrderContentBinding

val MultiLayoutBinding2.rootView: ViewGroup
    get() = rootGroup
