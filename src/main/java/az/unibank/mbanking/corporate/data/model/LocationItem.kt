/*
 * Gson-mapped record of a place with coordinates, contact details, day, time and distance; every
 * field is nullable, mutable and defaults to null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Being Serializable lets instances go into Bundle or Intent extras; b_2 aliases Gson's
 * SerializedName.
 */
data class LocationItem(
    @b_2("objId")
    var objId: Int? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("address")
    var address: String? = null,
    @b_2("longitude")
    var longitude: Double? = null,
    @b_2("latitude")
    var latitude: Double? = null,
    @b_2("type")
    var type: String? = null,
    @b_2("description")
    var description: String? = null,
    @b_2("phone")
    var phone: String? = null,
    @b_2("lang")
    var lang: String? = null,
    @b_2("day")
    var day: String? = null,
    @b_2("time")
    var time: String? = null,
    @b_2("distance")
    var distance: Float? = null,
) : Serializable
