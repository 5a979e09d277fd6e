/*
 * Shows TitleValueModel rows in a vertical RecyclerView with nested scrolling off and spacing
 * between items, backed by one TitleValueAdapter that setDataList refills.
 */
package az.unibank.mbanking.corporate.clean.uikit.components.titlevalue

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import app.common.SpacingItemDecoration
import titlevalue.TitleValueAdapter
import titlevalue.TitleValueModel

class TitleValueListView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet, 0) {

    private val titleValueAdapter by lazy { TitleValueAdapter() }

    init {
        adapter = titleValueAdapter
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        addItemDecoration(SpacingItemDecoration(R.dimen.dimen_24dp))
    }

    fun setDataList(data: List<TitleValueModel>) {
        // Clears before adding, so each call replaces the list and an empty list empties the view;
        // notifyDataSetChanged then rebinds every row.
        titleValueAdapter.items.apply {
            clear()
            addAll(data)
        }
        titleValueAdapter.notifyDataSetChanged()
    }
}
