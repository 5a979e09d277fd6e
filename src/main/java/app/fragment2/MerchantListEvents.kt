package app.fragment2

/**
 * Events of the merchant list; the screen sends LoadEvent once its observer is registered.
 */
sealed class MerchantListEvents {
    object LoadEvent : MerchantListEvents()
}
