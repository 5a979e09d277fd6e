/*
 * Holds the device id, device type and Firebase token as mutable nullable properties, set after
 * construction.
 */
package az.unibank.mbanking.corporate.data.model

class FirebaseReqBody {
    var deviceId: String? = null
    var deviceType: String? = null
    var firebaseToken: String? = null

}
