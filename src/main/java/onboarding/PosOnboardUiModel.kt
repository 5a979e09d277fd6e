package onboarding

import androidx.fragment.app.x0_2
import enums.UnboxedEnums

// serviceType is a service type code; 0 means none
data class PosOnboardUiModel(val titleResId: Int, val subTitleResId: Int, val contentResId: Int, val itemIconResId: Int, val serviceType: Int) {

    /**
     * Fields fold in with factor 31 in declaration order. A serviceType of 0 adds 0, and any other
     * value adds its UnboxedEnums.hash.
     */
    override fun hashCode(): Int {
        val result = (((titleResId * 31 + subTitleResId) * 31 + contentResId) * 31 + itemIconResId) * 31
        return result + if (serviceType == 0) 0 else UnboxedEnums.hash(serviceType)
    }

    override fun toString(): String =
        "PosOnboardUiModel(titleResId=" + titleResId + ", subTitleResId=" + subTitleResId + ", contentResId=" + contentResId + ", itemIconResId=" +
            itemIconResId + ", serviceType=" + x0_2.c(serviceType) + ")"
}
