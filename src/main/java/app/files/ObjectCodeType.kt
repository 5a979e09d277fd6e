/*
 * Captures ObjectCodeDTO as a Gson TypeToken, usable wherever a Type is expected.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import com.google.gson.reflect.TypeToken

class ObjectCodeType : TypeToken<ObjectCodeDTO>()
