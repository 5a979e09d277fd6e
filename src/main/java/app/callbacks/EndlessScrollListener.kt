package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.PaginationScrollListener

/**
 * Calls onLoadMore once the list is scrolled to within visibleThreshold rows of its end; it asks
 * again only after the list has grown. firstPage is the page the caller starts counting from.
 */
abstract class EndlessScrollListener(private val visibleThreshold: Int, val firstPage: Int) :
    PaginationScrollListener() {

    abstract fun onLoadMore(view: RecyclerView)

    /** Starts over, for a list that has been emptied. */
    fun reset() {
        previousTotal = 0
        loading = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = manager.itemCount
        if (total < previousTotal) previousTotal = total
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && dy > 0 && manager.findLastVisibleItemPosition() + visibleThreshold >= total - 1) {
            loading = true
            onLoadMore(recyclerView)
        }
    }
}
