package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.SignContactDTO
import typeref.a_2

/**
 * Fixes a_2's type argument to SignContactDTO.
 */
class SignContactType : a_2<SignContactDTO>()
