/*
 * Carries a user's certificate details, such as identity, organisation, role and certificate type,
 * as JSON-mapped properties that can also go through Java serialization.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * certificateSigned is a nullable Boolean, so null (key absent) stays distinct from false; every
 * property type here is itself serializable.
 */
data class UserCertificate(
    @b_2("firstName")
    var firstName: String? = null,
    @b_2("surName")
    var surName: String? = null,
    @b_2("personalCode")
    var personalCode: String? = null,
    @b_2("orgName")
    var orgName: String? = null,
    @b_2("orgCode")
    var orgCode: String? = null,
    @b_2("role")
    var role: String? = null,
    @b_2("informSystemName")
    var informSystemName: String? = null,
    @b_2("certType")
    var certType: String? = null,
    @b_2("certIdentifier")
    var certIdentifier: String? = null,
    @b_2("position")
    var position: String? = null,
    @b_2("certificateSigned")
    var certificateSigned: Boolean? = null
) : Serializable
