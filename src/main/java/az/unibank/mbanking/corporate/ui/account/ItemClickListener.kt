package az.unibank.mbanking.corporate.ui.account

/**
 * A tap on the row at position of a list; the same listener the adapters take (app.ui.click).
 */
interface ItemClickListener : app.ui.click.ItemClickListener {
    override fun onItemClick(position: Int)
}
