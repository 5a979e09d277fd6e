/*
 * Story entry with an id, two drawable ids and a seen flag, made Serializable for passing between
 * components.
 */
package az.unibank.mbanking.corporate.data.local

import java.io.Serializable

data class Story(
    val id: Int,
    val tempResourceId: Int,
    val resourceId: Int,
    val hasSeen: Boolean
) : Serializable
