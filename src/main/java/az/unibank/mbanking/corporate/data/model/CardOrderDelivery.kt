/*
 * Carries the delivery details of a card order, nested under the delivery key of CardOrderRequest.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Implements Serializable because CardOrderRequest, which is Serializable, holds it as a field.
 */
data class CardOrderDelivery(
    @b_2("deliveryAddress")
    val deliveryAddress: String? = null,
    @b_2("deliveryType")
    val deliveryType: String? = null,
    @b_2("deliveryUserName")
    val deliveryUserName: String? = null,
    @b_2("deliveryUserPhone")
    val deliveryUserPhone: String? = null,
    @b_2("deliveryUserPin")
    val deliveryUserPin: String? = null
) : Serializable
