package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.TaxSignStatusDTO
import typeref.a_2

/**
 * Named subclass keeps TaxSignStatusDTO as a_2's type argument.
 */
class TaxSignStatusType : a_2<TaxSignStatusDTO>()
