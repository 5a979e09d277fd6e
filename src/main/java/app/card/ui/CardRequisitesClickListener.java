/*
 * Click handler for CardRequisitesActivity. Kind 0 acts as the back button. Any other kind asks
 * the view model to load the requisites for the shown card's number. That request is silently
 * skipped when the activity has no card or the card has no number.
 */
package app.card.ui;

import android.view.View;

import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel;
import az.unibank.mbanking.corporate.ui.card.CardRequisitesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CardRequisitesClickListener implements View.OnClickListener {
    /**
     * 0 selects back navigation, and every other value selects the requisites request.
     */
    public final int kind;
    public final CardRequisitesActivity activity;

    public CardRequisitesClickListener(CardRequisitesActivity cardRequisitesActivity, int kind) {
        this.kind = kind;
        this.activity = cardRequisitesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CardRequisitesActivity cardRequisitesActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultValue = CardRequisitesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cardRequisitesActivity, "this$0");
                cardRequisitesActivity.onBackPressed();
                return;
            }
            default: {
                int defaultValue = CardRequisitesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cardRequisitesActivity, "this$0");
                Card card = cardRequisitesActivity.getCard();
                if (card != null) {
                    String cardNo = card.getCardNo();
                    if (cardNo != null) {
                        AccountRequisitesViewModel accountRequisitesViewModel = cardRequisitesActivity.getViewModel();
                        accountRequisitesViewModel.getClass();
                        // The view model owns the request. This listener only starts it and does
                        // not wait for or read any result.
                        accountRequisitesViewModel.loadCardRequisite(cardNo);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
