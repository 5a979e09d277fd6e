package az.unibank.mbanking.corporate.data.model

import ib.b

/**
 * Carries only the card's pseudoPan, which cannot be null.
 */
data class CardBlockUnblockRequest(

    @b("pseudoPan")
    var pseudoPan: String,
)
