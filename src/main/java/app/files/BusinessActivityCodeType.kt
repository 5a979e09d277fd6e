/*
 * Subclassing TypeToken captures BusinessActivityCodeDTO as a runtime Type that Gson can
 * deserialize into.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeDTO
import com.google.gson.reflect.TypeToken

class BusinessActivityCodeType : TypeToken<BusinessActivityCodeDTO>()
