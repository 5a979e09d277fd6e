package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.SendObjectCodeDTO
import typeref.a_2

/**
 * Holds SendObjectCodeDTO, which is distinct from the ObjectCodeDTO used by ObjectCodeType.
 */
class SendObjectCodeType : a_2<SendObjectCodeDTO>()
