/*
 * TypeToken subclass that exposes TaxSignStatusDTO as a Type for Gson deserialization.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.TaxSignStatusDTO
import com.google.gson.reflect.TypeToken

class TaxSignStatusType : TypeToken<TaxSignStatusDTO>()
