package app.payments.ui

import com.chauthai.swipereveallayout.SwipeRevealLayout

class PaymentSwipeListener(
    private val adapter: PaymentListAdapter,
    private val holder: PaymentListAdapter.PaymentViewHolder
) : SwipeRevealLayout.SwipeListener {

    /**
     * close(true) reaches every bound holder, including this one, before open(true) runs on this holder.
     */
    override fun onOpened(view: SwipeRevealLayout) {
        adapter.boundHolders.forEach {
            it.swipeLayout.close(true)
        }
        holder.swipeLayout.open(true)
    }

    override fun onClosed(view: SwipeRevealLayout) {

    }

    override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {}

}
