/*
 * Inflates the completion layout and builds FragmentCompleteBinding from its root and three of its
 * views. Seven child views are looked up in a fixed order, and each must exist: removing any of
 * them from the layout fails inflation with a NullPointerException naming the first missing ID.
 * Four of them are checked only for presence and are not kept in the binding.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentCompleteBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

object CompleteBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCompleteBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCompleteBinding {
        val root = inflater.inflate(R.layout.fragment_complete, parent, false)
        // Inflation itself never attaches; when attachToParent is true the parent must be non-null
        // or the assertion throws.
        if (attachToParent) parent!!.addView(root)
        return run {
          val carPlayMarket =
            ViewBindings.findChildViewById<MaterialCardView>(root, R.id.carPlayMarket) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.carPlayMarket)}")
          val finishBtn =
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.finishBtn) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.finishBtn)}")
          // The found view is discarded; this lookup and the three like it below only assert that
          // the ID exists in the layout.
          run {
            ViewBindings.findChildViewById<ImageView>(root, R.id.iconPlayMarket) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.iconPlayMarket)}")
          }
          val labelDescription =
            ViewBindings.findChildViewById<MaterialTextView>(root, R.id.labelDescription) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.labelDescription)}")
          run {
            ViewBindings.findChildViewById<MaterialTextView>(root, R.id.labelDownloadHere) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.labelDownloadHere)}")
          }
          run {
            ViewBindings.findChildViewById<MaterialTextView>(root, R.id.labelSubTitleCredentials) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.labelSubTitleCredentials)}")
          }
          run {
            ViewBindings.findChildViewById<MaterialTextView>(root, R.id.labelTitleCredentials) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.labelTitleCredentials)}")
          }
  
          // Only the root, carPlayMarket, finishBtn and labelDescription are kept; the root must
          // be a ConstraintLayout or the cast throws.
          FragmentCompleteBinding(root as ConstraintLayout, 
                  carPlayMarket,
          finishBtn,
          labelDescription)
      }
    }
}
