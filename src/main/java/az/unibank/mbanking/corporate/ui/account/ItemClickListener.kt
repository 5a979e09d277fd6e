package az.unibank.mbanking.corporate.ui.account

/**
 * A tap on the row at position of a list.
 */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
