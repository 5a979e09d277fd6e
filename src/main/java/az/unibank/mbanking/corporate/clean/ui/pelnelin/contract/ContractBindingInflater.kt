/*
 * Inflates the contract screen layout and wraps it in FragmentContractBinding. It fails fast if
 * the layout lacks any of the three views the binding holds, and it is the bindingInflater that
 * ContractFragment hands to its base class.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentContractBinding
import com.google.android.material.button.MaterialButton

object ContractBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentContractBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentContractBinding {
        val root = inflater.inflate(R.layout.fragment_contract, parent, false)
        // Inflation never attaches, so attaching is done by hand here; passing true with a null
        // parent throws at the non-null assertion.
        if (attachToParent) parent!!.addView(root)
        return run {
          // Each lookup throws a NullPointerException naming the missing resource, so a layout
          // without this ID fails at inflation.
          val contractWebView =
            ViewBindings.findChildViewById<WebView>(root, R.id.contractWebView) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.contractWebView)}")
          val downloadContractBtn =
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.downloadContractBtn) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.downloadContractBtn)}")
          val signAndContinueBtn =
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.signAndContinueBtn) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
            R.id.signAndContinueBtn)}")
  
          // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
          // otherwise.
          FragmentContractBinding(root as ConstraintLayout, 
                  contractWebView,
          downloadContractBtn,
          signAndContinueBtn)
      }
    }
}
