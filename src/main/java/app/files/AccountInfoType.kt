package app.files

import az.unibank.mbanking.corporate.data.model.AccountInfo
import typeref.a_2

/**
 * Unlike the pelnelin DTOs, AccountInfo comes from the data.model package.
 */
class AccountInfoType : a_2<AccountInfo>()
