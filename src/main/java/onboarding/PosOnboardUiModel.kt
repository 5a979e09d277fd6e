package onboarding


// serviceType is a service type code; 0 means none
data class PosOnboardUiModel(val titleResId: Int, val subTitleResId: Int, val contentResId: Int, val itemIconResId: Int, val serviceType: Int) {

    /**
     * Fields fold in with factor 31 in declaration order. A serviceType of 0 adds 0, and any other
     * value adds its hash.
     */
    override fun hashCode(): Int {
        val result = (((titleResId * 31 + subTitleResId) * 31 + contentResId) * 31 + itemIconResId) * 31
        return result + if (serviceType == 0) 0 else serviceType.hashCode()
    }

    override fun toString(): String =
        "PosOnboardUiModel(titleResId=" + titleResId + ", subTitleResId=" + subTitleResId + ", contentResId=" + contentResId + ", itemIconResId=" +
            itemIconResId + ", serviceType=" + serviceType + ")"

    /** The tile's page type, as the onboarding screen names it. */
    val id: Int get() = serviceType

    val title: Int get() = titleResId

    val imgIcon: Int get() = itemIconResId
}

