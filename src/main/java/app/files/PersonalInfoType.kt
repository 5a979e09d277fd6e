package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import typeref.a_2

/**
 * Fixes a_2's type argument to PersonalInfoDTO as a named class.
 */
class PersonalInfoType : a_2<PersonalInfoDTO>()
