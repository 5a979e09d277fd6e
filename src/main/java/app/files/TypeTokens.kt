/*
 * Each subclass of Gson's TypeToken fixes its generic argument in its class signature. Gson can
 * therefore read the full type at runtime despite erasure, including the
 * List<ActivityCodeCheckDTO> type. The type of an instance is handed to Gson to parse a mock JSON
 * text into that DTO.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.backto.StatusDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.TaxCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.requestlist.RequestListDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO
import com.google.gson.reflect.TypeToken

// Types of the mock answers read in PelneLinRemoteRepository.
class ActivateUserTypeToken : TypeToken<ActivateUserDTO>()
/**
 * The list's element type survives only because it is captured here. Parsing with a raw List would
 * give untyped maps instead of ActivityCodeCheckDTO objects.
 */
class ActivityCodeCheckTypeToken : TypeToken<List<ActivityCodeCheckDTO>>()
class AddDeviceTypeToken : TypeToken<AddDeviceDTO>()
class BusinessActivityCodeTypeToken : TypeToken<BusinessActivityCodeDTO>()
class MerchantTypeToken : TypeToken<MerchantDTO>()
class ObjectCodeTypeToken : TypeToken<ObjectCodeDTO>()
class PersonalInfoTypeToken : TypeToken<PersonalInfoDTO>()
class RequestListTypeToken : TypeToken<RequestListDTO>()
class StatusTypeToken : TypeToken<StatusDTO>()
class TaxCodeTypeToken : TypeToken<TaxCodeDTO>()
class UserDetailTypeToken : TypeToken<UserDetailDTO>()
/**
 * This class, StatusTypeTokenSecond and StatusTypeToken all denote StatusDTO, so any of them
 * parses the same JSON identically.
 */
class StatusTypeTokenAlt : TypeToken<StatusDTO>()
class StatusTypeTokenSecond : TypeToken<StatusDTO>()
/**
 * This token and PersonalInfoTypeToken denote the same type, as do UserDetailTypeTokenAlt and
 * UserDetailTypeToken.
 */
class PersonalInfoTypeTokenAlt : TypeToken<PersonalInfoDTO>()
class UserDetailTypeTokenAlt : TypeToken<UserDetailDTO>()
