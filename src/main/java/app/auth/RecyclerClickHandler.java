/*
 * Routes an item click from one of ten adapter types to that adapter's own callback, using kind to
 * pick the cast and the position given at construction. Cases 0 through 8 each name one adapter
 * class, and any other kind is treated as the deposit list adapter. A kind that does not match the
 * adapter passed in therefore fails with a ClassCastException. Most cases only forward the
 * position. The notification case also marks the item read and refreshes its row, and the company
 * case passes the clicked view as well.
 */
package app.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.data.local.NotificationItemObject;
import az.unibank.mbanking.corporate.data.model.NotificationItem;

import app.home.StoryAdapter;
import app.notifications.NotificationAdapter;
import app.company.CompanyListAdapter;
import items.ItemAdapter;
import app.productlist.CreditListAdapter;
import app.productlist.DepositListAdapter;
import app.payment.create.AccountPickerAdapter;
import app.payment.create.CardPickerAdapter;
import app.payment.create.IconAdapter;

// Item click listener shared by several adapters; kind selects the adapter type.
public final class RecyclerClickHandler implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed at construction and never re-read, so it must still point to the clicked item when the
     * click arrives.
     */
    public final int position;

    public RecyclerClickHandler(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p) {
        switch (this.kind) {
            case 0:
                EditTextHelper helper = (EditTextHelper) this.adapter;
                int helperPosition = this.position;
                helper.onClick.onClick(helperPosition);
                return;
            case 1:
                AccountPickerAdapter accountAdapter = (AccountPickerAdapter) this.adapter;
                int accountPosition = this.position;
                accountAdapter.onClick.onClick(accountPosition);
                return;
            case 2:
                CardPickerAdapter cardAdapter = (CardPickerAdapter) this.adapter;
                int cardPosition = this.position;
                cardAdapter.onClick.onClick(cardPosition);
                return;
            case 3:
                IconAdapter iconAdapter = (IconAdapter) this.adapter;
                int iconPosition = this.position;
                iconAdapter.onItemClick.onClick(iconPosition);
                return;
            case 4:
                StoryAdapter storyAdapter = (StoryAdapter) this.adapter;
                int storyPosition = this.position;
                storyAdapter.getOnClick().onStoryClick(storyPosition);
                return;
            case 5:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.adapter;
                int notificationPosition = this.position;
                // The callback runs before the item is marked read, so it sees the previous read
                // state.
                notificationAdapter.getOnClickListener().onClick(notificationPosition);
                // The item at this position is cast to NotificationItemObject; a null inner
                // notification skips the flag, but the row is still refreshed.
                NotificationItem notificationItem = ((NotificationItemObject) notificationAdapter.getItems().get(notificationPosition)).getNotificationItem();
                if (notificationItem != null) {
                    notificationItem.setRead(Boolean.TRUE);
                }
                // notifyItemChanged redraws only this row, so the read state shows without
                // rebinding the whole list.
                notificationAdapter.notifyItemChanged(notificationPosition);
                return;
            case 6:
                CompanyListAdapter companyAdapter = (CompanyListAdapter) this.adapter;
                int companyPosition = this.position;
                // Unlike the other cases, this listener also receives the clicked view p.
                companyAdapter.getListener().onClick(p, companyPosition);
                return;
            case 7:
                ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                int itemPosition = this.position;
                itemAdapter.onClick.onClick(itemPosition);
                return;
            case 8:
                CreditListAdapter creditAdapter = (CreditListAdapter) this.adapter;
                int creditPosition = this.position;
                creditAdapter.onClick.onClick(creditPosition);
                return;
            default:
                DepositListAdapter depositAdapter = (DepositListAdapter) this.adapter;
                int depositPosition = this.position;
                depositAdapter.onClick.onClick(depositPosition);
                return;
        }
    }
}
