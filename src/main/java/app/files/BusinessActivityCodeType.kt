package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeDTO
import typeref.a_2

/**
 * Fixes a_2's type argument to BusinessActivityCodeDTO as a reusable named class.
 */
class BusinessActivityCodeType : a_2<BusinessActivityCodeDTO>()
