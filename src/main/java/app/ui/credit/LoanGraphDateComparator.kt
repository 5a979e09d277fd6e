/*
 * Orders LoanGraph entries by fromDate using compareValues, so null dates come first.
 */
package app.ui.credit

import az.unibank.mbanking.corporate.data.model.LoanGraph

class LoanGraphDateComparator : Comparator<LoanGraph> {
    override fun compare(p0: LoanGraph, p1: LoanGraph): Int {
        return compareValues(p0.fromDate, p1.fromDate)
    }
}
