/*
 * A dialog fragment that only inflates fragment_unibank_rates as its view. It passes attachToRoot
 * as false, leaving attachment to the fragment framework, and adds no behavior beyond
 * BaseDialogFragment.
 */
package app.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import az.unibank.mbanking.corporate.R

class UnibankRatesFragment : BaseDialogFragment(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unibank_rates, container, false)
    }

}
