/*
 * Gson-mapped user detail record. Every property is nullable and defaults to null, so any JSON key
 * that is missing leaves its property null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Implements java.io.Serializable, so instances can go through Java serialization. Here status is
 * a String, while deviceStatus and the request's status are Booleans.
 */
data class UserDetailDTO(

    @b_2("account")
    var account: String? = null,

    @b_2("email")
    var email: String? = null,

    @b_2("firstName")
    var firstName: String? = null,

    @b_2("lastName")
    var lastName: String? = null,

    @b_2("merchantId")
    var merchantId: Int? = null,

    @b_2("merchantName")
    var merchantName: String? = null,

    @b_2("merchantProcessingId")
    var merchantProcessingId: String? = null,

    @b_2("objectCode")
    var objectCode: String? = null,

    @b_2("phone")
    var phone: String? = null,

    @b_2("requestId")
    var requestId: String? = null,

    @b_2("shopName")
    var shopName: String? = null,

    @b_2("status")
    var status: String? = null,

    @b_2("deviceStatus")
    var deviceStatus: Boolean? = null

) : Serializable
