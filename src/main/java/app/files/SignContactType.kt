/*
 * TypeToken subclass that supplies SignContactDTO as a Type for Gson parsing.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.SignContactDTO
import com.google.gson.reflect.TypeToken

class SignContactType : TypeToken<SignContactDTO>()
