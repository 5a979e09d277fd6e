/*
 * Dispatches check-state changes for two unrelated lists by a kind number, with target and data
 * typed per kind. Kind 0 reports an activity's code to a selection callback when its button
 * becomes checked. Any other kind switches a card's number text between its full and half forms.
 */
package activitycode.coroutines;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.activity.model.ActivitiesModel;
import app.card.ui.CardListAdapter;
import app.ui.binding.ItemBinding;
import app.ui.binding.NotificationItemBinding;

import az.unibank.mbanking.corporate.data.model.Card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Its type depends on kind: a selection callback for kind 0, a card view holder otherwise. A
     * mismatch throws ClassCastException only when the check state changes.
     */
    public final Object target;
    public final Object data;

    public CheckChangeListener(final int kind, final Object target, final Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                Function1 onItemSelect = (Function1) target;
                ActivitiesModel item = (ActivitiesModel) data;
                Intrinsics.checkNotNullParameter(onItemSelect, "$onItemSelect");
                Intrinsics.checkNotNullParameter(item, "$data");
                // Unchecking reports nothing, so the callback only sees the code that became
                // checked.
                if (isChecked) {
                    onItemSelect.invoke(item.getCode());
                }

                break;
            }
            default: {
                CardListAdapter.CardViewHolder holder = (CardListAdapter.CardViewHolder) target;
                Card card = (Card) data;
                int viewType = CardListAdapter.CardViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(card, "$cardItem");
                app.ui.binding.CardHeaderContainerBinding binding = holder.getItemBinding();
                TextView cardNumberView;
                String cardNumber;
                // Checked shows the full number from getCardNo and unchecked shows
                // getHalfCardNumber, both in the same card-number text view.
                if (isChecked) {
                    cardNumberView = binding.backView.txtCardNumber;
                    cardNumber = card.getCardNo();
                } else {
                    cardNumberView = binding.backView.txtCardNumber;
                    cardNumber = card.getHalfCardNumber();
                }

                cardNumberView.setText((CharSequence) cardNumber);
            }
        }

    }
}
