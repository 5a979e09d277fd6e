/*
 * Builds an auth request body: build returns a new instance filled from an id and phone number,
 * with fixed language and message.
 */
package az.unibank.mbanking.corporate.data.model

class AuthReqBody {
    var id: String? = null
    var lang: String? = null
    var message: String? = null
    var phone: String? = null

    /**
     * build ignores the instance it is called on and returns a new one, so a caller needs an
     * existing AuthReqBody to reach it.
     */
    fun build(id: String, phoneNumber: String): AuthReqBody {
        val body = AuthReqBody()
        // The country code is added here, so phoneNumber must come without it: "123" becomes
        // "+994123".
        body.phone = "+994$phoneNumber"
        body.id = id
        body.lang = "aze"
        body.message = "Test IB/MB"
        return body
    }
}
