/*
 * Holds Gson-mapped sort flags; each is a nullable var that defaults to null, so an omitted key
 * stays null.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class Sort(
    @b_2("empty")
    var empty: Boolean? = null,
    @b_2("sorted")
    var sorted: Boolean? = null,
    @b_2("unsorted")
    var unsorted: Boolean? = null,
) : Serializable
