/*
 * Request payload with one certificate identifier, serialized under its plain property name
 * because no annotation renames it.
 */
package az.unibank.mbanking.corporate.data.model

class CertReqBody {
    var certIdentifier: String? = null
}
