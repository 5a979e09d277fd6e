/*
 * Builds the fixed menu lists for the screens. Each entry pairs a label read from string resources
 * through the given Context with a number and a drawable id. Every call returns a new mutable
 * list, so callers may change it freely.
 */
package az.unibank.mbanking.corporate.data.local

import android.content.Context
import az.unibank.mbanking.corporate.R

object MockCreate {

    /**
     * The numbers 2, 3, 6, 8 and 9 skip values and differ from the list positions 0 to 4, so code
     * matching entries must use the number, not the index.
     */
    fun getOtherList(context: Context): MutableList<IconItem> {
        val otherList: MutableList<IconItem> = mutableListOf()
        otherList.add(IconItem(context.getString(R.string.location), 2, R.drawable.ic_location))
        otherList.add(IconItem(context.getString(R.string.notifications), 3, R.drawable.ic_notifications))
        otherList.add(IconItem(context.getString(R.string.call_the_bank), 6, R.drawable.ic_call_the_bank))
        otherList.add(IconItem(context.getString(R.string.settings), 8, R.drawable.ic_settings))
        otherList.add(IconItem(context.getString(R.string.soft_post), 9, R.drawable.ic_soft_pos))

        return otherList
    }

    /**
     * Here the numbers run 1 to 4, one above each position. Labels are resolved at call time, so a
     * language change needs a fresh call.
     */
    fun getTransferList(context: Context): MutableList<IconItem> {
        val transferList: MutableList<IconItem> = mutableListOf()
        transferList.add(IconItem(context.getString(R.string.into_account), 1, R.drawable.ic_into_account))
        transferList.add(IconItem(context.getString(R.string.into_card), 2, R.drawable.ic_into_card))
        transferList.add(IconItem(context.getString(R.string.into_budget), 3, R.drawable.ic_into_budget))
        transferList.add(IconItem(context.getString(R.string.other_bank), 4, R.drawable.ic_bank))
        return transferList

    }
}
