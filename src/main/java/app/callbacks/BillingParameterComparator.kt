/*
 * Orders billing parameters by ascending displayOrder through compareValues, putting null
 * parameters and null orders first.
 */
package app.callbacks

import az.unibank.mbanking.corporate.data.model.BillingParameter

class BillingParameterComparator : Comparator<BillingParameter?> {
    override fun compare(o1: BillingParameter?, o2: BillingParameter?): Int {
        return compareValues(o1?.displayOrder, o2?.displayOrder)
    }
}
