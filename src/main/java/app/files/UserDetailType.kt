/*
 * TypeToken subclass that exposes UserDetailDTO as a Type for Gson deserialization.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO
import com.google.gson.reflect.TypeToken

class UserDetailType : TypeToken<UserDetailDTO>()
