package az.unibank.mbanking.corporate.clean.core.utils

import androidx.lifecycle.e_2
import androidx.lifecycle.u_2

/**
 * Every override has an empty body, so this class only satisfies the e_2 contract.
 */
internal class ViewBindingKtViewBinding2: e_2 {

    override fun a() {

    }

    override fun b(owner: u_2) {

    }

    override fun c() {

    }

    override fun l() {

    }

    override fun m(owner: u_2) {

    }

    override fun n(owner: u_2) {

    }
}
