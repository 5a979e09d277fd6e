package az.unibank.mbanking.corporate.ui.products

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.RowBinding2
import az.unibank.mbanking.corporate.R

/** The product screens draw their own toolbar: it becomes the action bar, without its title. */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
}

fun AppCompatActivity.setToolbar(toolbar: Toolbar) = setupToolbar(toolbar)

/**
 * activity_product_list: a toolbar, a header row (icon and filter text) that opens the
 * open/closed sheet, and the list.
 */
fun inflateProductListBinding(inflater: LayoutInflater): RowBinding2 {
    val root = inflater.inflate(R.layout.activity_product_list, null, false) as LinearLayout
    return RowBinding2(
        root,
        ViewCompat.requireViewById<RelativeLayout>(root, R.id.headerLayout),
        ViewCompat.requireViewById<ImageView>(root, R.id.imgView),
        ViewCompat.requireViewById<RecyclerView>(root, R.id.recyclerView),
        CommonLayoutBinding.bindToolbar(ViewCompat.requireViewById(root, R.id.toolbar)),
        ViewCompat.requireViewById<TextView>(root, R.id.txtTitle),
        0
    )
}
