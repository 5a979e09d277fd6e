/*
 * Inflates the static fragment_rates layout as one exchange-rates page. Nothing is bound or loaded
 * in code.
 */
package app.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import az.unibank.mbanking.corporate.R

/** A page of the exchange rates screen. */
class RatesFragment : BaseDialogFragment(){

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view.
        return inflater.inflate(R.layout.fragment_rates, container, false)
    }

}
