package az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding

import onboarding.PosOnboardUiModel

/**
 * Builds a tile with the names the onboarding screen uses.
 */
fun PosOnboardUiModel(title: Int, underClickText: Int, textResId: Int, imgIcon: Int, id: Int) =
    PosOnboardUiModel(titleResId = title, subTitleResId = underClickText, contentResId = textResId, itemIconResId = imgIcon, serviceType = id)
