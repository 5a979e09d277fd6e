package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO
import typeref.a_2

/**
 * Concrete subclass so UserDetailDTO stays recorded as a_2's type argument.
 */
class UserDetailType : a_2<UserDetailDTO>()
