/*
 * The subclass keeps the ArrayList<MerchantDTO> type argument, which a plain class literal loses
 * to erasure.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import java.util.ArrayList
import com.google.gson.reflect.TypeToken

class MerchantListType : TypeToken<ArrayList<MerchantDTO>>()
