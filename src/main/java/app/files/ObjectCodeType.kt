package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import typeref.a_2

/**
 * Pins ObjectCodeDTO, while sending uses the separate SendObjectCodeType.
 */
class ObjectCodeType : a_2<ObjectCodeDTO>()
