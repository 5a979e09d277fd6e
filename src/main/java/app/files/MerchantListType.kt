package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import java.util.ArrayList
import typeref.a_2

/**
 * Type argument is java.util.ArrayList of MerchantDTO, which Kotlin's ArrayList aliases.
 */
class MerchantListType : a_2<ArrayList<MerchantDTO>>()
