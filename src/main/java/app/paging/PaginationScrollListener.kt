package app.paging

import androidx.recyclerview.widget.RecyclerView

/** Paging state of a scrolled list: the item count last seen, the page reached, and whether a page is loading. */
abstract class PaginationScrollListener : RecyclerView.OnScrollListener() {
    @JvmField var previousTotal = 0
    @JvmField var currentPage = 0
    @JvmField var loading = true
}
