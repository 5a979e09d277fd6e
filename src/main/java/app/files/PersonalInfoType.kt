/*
 * TypeToken subclass that gives Gson the PersonalInfoDTO type for deserialization.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import com.google.gson.reflect.TypeToken

class PersonalInfoType : TypeToken<PersonalInfoDTO>()
