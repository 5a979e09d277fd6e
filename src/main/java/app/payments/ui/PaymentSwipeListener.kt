package app.payments.ui

import com.chauthai.swipereveallayout.SwipeRevealLayout

class PaymentSwipeListener(
    private val adapter: PaymentListAdapter,
    private val holder: PaymentListAdapter.PaymentViewHolder
) : SwipeRevealLayout.d_2 {

    /**
     * e(true) reaches every bound holder, including this one, before f(true) runs on this holder.
     */
    override fun a() {
        adapter.boundHolders.forEach {
            it.swipeLayout.e(true)
        }
        holder.swipeLayout.f(true)
    }

    override fun b() {

    }

    override fun c() {}

}
