/*
 * Ignores its string argument and sends a back press to the fragment's activity, if one is
 * attached.
 */
package app.statement.share

import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment

class BackPressHandler(val fragment: ShareStatementFragment) : Function1<String, Unit> {

    override fun invoke(it: String) {
        fragment.activity?.onBackPressed()
    }
}
