/*
 * Targets GetUserListResponse rather than a list type, unlike MerchantListType.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.GetUserListResponse
import com.google.gson.reflect.TypeToken

class UserListType : TypeToken<GetUserListResponse>()
