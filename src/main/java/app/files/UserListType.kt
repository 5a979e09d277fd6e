package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.GetUserListResponse
import typeref.a_2

/**
 * Type argument is the whole GetUserListResponse, not a list element type.
 */
class UserListType : a_2<GetUserListResponse>()
