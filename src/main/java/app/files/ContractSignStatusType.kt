/*
 * TypeToken subclass that gives Gson ContractSignStatusDTO as a reflectable Type.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.ContractSignStatusDTO
import com.google.gson.reflect.TypeToken

class ContractSignStatusType : TypeToken<ContractSignStatusDTO>()
