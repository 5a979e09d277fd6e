/*
 * TypeToken subclass that carries SendObjectCodeDTO as the target type for Gson.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.SendObjectCodeDTO
import com.google.gson.reflect.TypeToken

class SendObjectCodeType : TypeToken<SendObjectCodeDTO>()
