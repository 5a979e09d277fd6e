/*
 * Holds error details; each field is nullable and defaults to null, so a partly filled error keeps
 * its absent values as null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.core

data class ErrorModel(
    var timestamp: String? = null,
    var status: Int? = null,
    var error: String? = null,
    var message: String? = null,
    var key: String? = null,
    var path: String? = null
)
