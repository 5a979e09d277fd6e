/*
 * Builds the products screen's binding by hand. It inflates fragment_products and looks up each
 * view by id with ViewCompat.requireViewById, which throws IllegalArgumentException for a missing
 * id, so the layout and this function must change together. Sections 1, 3 and 4 go through
 * CommonLayoutBinding.bindEmptyState, while section 2 gets a TabsLayoutBinding built from views
 * inside the cards section. LoadingBinding takes its views by position: the two order buttons,
 * then buttons, rows, sections, arrows, the footer, lists, headers and shimmers, each group in
 * section order 1 to 4.
 */
package app.productlist

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.LoadingBinding
import app.ui.binding.TabsLayoutBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.utils.OverlappingRecycler
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Inflates fragment_products into LoadingBinding. Sections 1 to 4 are accounts, cards, credits and
 * deposits; the cards' empty section keeps its action in pagerView and its image in tabsRef.
 */
fun inflateProductsBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LoadingBinding {
    // With attach true, inflate returns parent rather than the inflated root, so the cast holds
    // only if parent is itself a NestedScrollView.
    val root = inflater.inflate(R.layout.fragment_products, parent, attach) as NestedScrollView
    // The cards section is found first so its empty-state views are looked up inside it rather
    // than across the whole screen.
    val cards = ViewCompat.requireViewById<LinearLayout>(root, R.id.productsSection2)
    // Button, image and text are taken from within the cards section, so each lookup fails if that
    // id is missing from it.
    val section2 = TabsLayoutBinding(
        cards, ViewCompat.requireViewById<Button>(cards, R.id.txtEmptyAction),
        ViewCompat.requireViewById<ImageView>(cards, R.id.imageView), ViewCompat.requireViewById<TextView>(cards, R.id.txtEmptyCards), 8
    )
    // Arguments are positional, so two views of the same type swapped between ids still compile
    // but bind the wrong view.
    return LoadingBinding(
        root,
        ViewCompat.requireViewById(root, R.id.productsOpenAccount), ViewCompat.requireViewById(root, R.id.productsOrderCard),
        ViewCompat.requireViewById(root, R.id.productsButton1), ViewCompat.requireViewById(root, R.id.productsButton2),
        ViewCompat.requireViewById(root, R.id.productsButton3), ViewCompat.requireViewById(root, R.id.productsButton4),
        ViewCompat.requireViewById(root, R.id.productsRow1), ViewCompat.requireViewById(root, R.id.productsRow2),
        ViewCompat.requireViewById(root, R.id.productsRow3), ViewCompat.requireViewById(root, R.id.productsRow4),
        CommonLayoutBinding.bindEmptyState(ViewCompat.requireViewById<View>(root, R.id.productsSection1)),
        section2,
        CommonLayoutBinding.bindEmptyState(ViewCompat.requireViewById<View>(root, R.id.productsSection3)),
        CommonLayoutBinding.bindEmptyState(ViewCompat.requireViewById<View>(root, R.id.productsSection4)),
        ViewCompat.requireViewById(root, R.id.productsArrow1), ViewCompat.requireViewById(root, R.id.productsArrow2),
        ViewCompat.requireViewById(root, R.id.productsArrow3), ViewCompat.requireViewById(root, R.id.productsArrow4),
        ViewCompat.requireViewById(root, R.id.productsFooter),
        ViewCompat.requireViewById<OverlappingRecycler>(root, R.id.productsList1), ViewCompat.requireViewById<OverlappingRecycler>(root, R.id.productsList2),
        ViewCompat.requireViewById<OverlappingRecycler>(root, R.id.productsList3), ViewCompat.requireViewById<OverlappingRecycler>(root, R.id.productsList4),
        ViewCompat.requireViewById<RelativeLayout>(root, R.id.productsHeader1), ViewCompat.requireViewById<RelativeLayout>(root, R.id.productsHeader2),
        ViewCompat.requireViewById<RelativeLayout>(root, R.id.productsHeader3), ViewCompat.requireViewById<RelativeLayout>(root, R.id.productsHeader4),
        ViewCompat.requireViewById<ShimmerFrameLayout>(root, R.id.productsShimmer1), ViewCompat.requireViewById<ShimmerFrameLayout>(root, R.id.productsShimmer2),
        ViewCompat.requireViewById<ShimmerFrameLayout>(root, R.id.productsShimmer3), ViewCompat.requireViewById<ShimmerFrameLayout>(root, R.id.productsShimmer4)
    )
}
