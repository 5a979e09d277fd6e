package d2

import app.inputfield.InputModel

/** The contact rows of the personal-info screen. */
data class ContactLists(
    val emails: List<InputModel>?,
    val phones: List<InputModel>?,
    val socialNetworks: List<InputModel>?,
    val webPages: List<InputModel>?
)
