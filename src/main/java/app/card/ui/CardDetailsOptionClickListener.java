/*
 * Handles taps on bottom-sheet options for the card now selected in CardDetailsActivity. With kind
 * 0, index 0 opens the requisites screen and index 1 opens the migration screen with flow 2. With
 * any other kind, index 0 opens a transfer to an account (type 1) and index 1 a transfer to a card
 * (type 3). The selected card is passed as a Serializable extra. The sheet is dismissed after any
 * tap, even for an index that starts nothing.
 */
package app.card.ui;

import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import az.unibank.mbanking.corporate.ui.card.CardRequisitesActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class CardDetailsOptionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Position of the tapped option in the sheet. Values other than 0 and 1 start no screen.
     */
    public final int index;
    public final CardDetailsActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public CardDetailsOptionClickListener(int index, CardDetailsActivity cardDetailsActivity, BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.index = index;
        this.activity = cardDetailsActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int index = this.index;
        BottomSheetDialog dialog = this.bottomSheetDialog;
        CardDetailsActivity cardDetailsActivity = this.activity;
        switch (kind) {
            case 0: {
                int requestCode = CardDetailsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                // cards.get(selectedIndex) throws IndexOutOfBoundsException if the list is empty
                // or selectedIndex is past its end.
                ArrayList cards = cardDetailsActivity.cards;
                if (index != 0) {
                    if (index == 1) {
                        Intent intent = new Intent(cardDetailsActivity, MigrationActivity.class);
                        // The requisites and migration screens both receive the card under the key
                        // "card", while the transfer branch uses other keys.
                        intent.putExtra("card", (Serializable) cards.get(cardDetailsActivity.selectedIndex));
                        intent.putExtra("flow", 2);
                        cardDetailsActivity.startActivity(intent);
                    }
                } else {
                    cardDetailsActivity.startActivity(new Intent(cardDetailsActivity, CardRequisitesActivity.class).putExtra("card", (Serializable) cards.get(cardDetailsActivity.selectedIndex)));
                }
                dialog.dismiss();
                return;
            }
            default: {
                int requestCode = CardDetailsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                // Transfers use the key "selectedSenderCard" plus an int "selectedTransferType",
                // so the target screens must read those exact keys.
                ArrayList cards = cardDetailsActivity.cards;
                if (index != 0) {
                    if (index == 1) {
                        cardDetailsActivity.startActivity(new Intent(cardDetailsActivity, TransferToCardActivity.class).putExtra("selectedSenderCard", (Serializable) cards.get(cardDetailsActivity.selectedIndex)).putExtra("selectedTransferType", 3));
                    }
                } else {
                    cardDetailsActivity.startActivity(new Intent(cardDetailsActivity, TransferToAccountActivity.class).putExtra("selectedSenderCard", (Serializable) cards.get(cardDetailsActivity.selectedIndex)).putExtra("selectedTransferType", 1));
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
