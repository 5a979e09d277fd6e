package app.files

import az.unibank.mbanking.corporate.data.model.AccountInfo
import com.google.gson.reflect.TypeToken

/**
 * Unlike the pelnelin DTOs, AccountInfo comes from the data.model package.
 */
class AccountInfoType : TypeToken<AccountInfo>()
