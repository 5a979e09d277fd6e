package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.ContractSignStatusDTO
import typeref.a_2

/**
 * Named subclass pins a_2's type argument to ContractSignStatusDTO for reuse.
 */
class ContractSignStatusType : a_2<ContractSignStatusDTO>()
