/*
 * Routes clicks from a payment list row to the adapter's callbacks, using an action code chosen at
 * construction. Codes 0, 1 and 2 belong to swipe-menu buttons. Each of these closes the row's
 * swipe layout with animation and hands the item at the captured position to the create-template,
 * repeat or share callback. The three-argument constructor fixes the code to 3, which falls to the
 * default branch used for taps on the row itself.
 */
package app.payments.ui;

import android.view.View;

import az.unibank.mbanking.corporate.data.model.PaymentListItem;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentListAdapter adapter;
    public final PaymentListAdapter.PaymentViewHolder holder;
    public final int position;

    /**
     * The holder comes first in this constructor's arguments. The other constructor takes the
     * adapter first and always sets the action to 3.
     */
    public HolderClickListener(PaymentListAdapter.PaymentViewHolder paymentViewHolder, PaymentListAdapter paymentListAdapter, int position, int action) {
        this.action = action;
        this.holder = paymentViewHolder;
        this.adapter = paymentListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        PaymentListAdapter paymentListAdapter = this.adapter;
        PaymentListAdapter.PaymentViewHolder paymentViewHolder = this.holder;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(paymentViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(paymentListAdapter, "this$0");
                // The swipe menu is closed before the callback runs, so the row is back at rest
                // whatever the callback then does.
                paymentViewHolder.swipeLayout.close(true);
                // The item is looked up at click time from the adapter's list by the stored
                // position, so a position beyond the list's end throws.
                PaymentListItem item = paymentListAdapter.items.get(position);
                paymentListAdapter.onCreateTemplate.invoke(item);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(paymentViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(paymentListAdapter, "this$0");
                paymentViewHolder.swipeLayout.close(true);
                PaymentListItem item = paymentListAdapter.items.get(position);
                paymentListAdapter.onRepeatPayment.invoke(item);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(paymentViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(paymentListAdapter, "this$0");
                paymentViewHolder.swipeLayout.close(true);
                PaymentListItem item = paymentListAdapter.items.get(position);
                paymentListAdapter.onShareDocument.invoke(item);
                return;
            }
            default:
                // In selection mode a tap only flips the checkbox, and any checked-change listener
                // on that box then receives the new state. Outside selection mode the tap passes
                // the item and the status view to the adapter's onClick callback.
                Intrinsics.checkNotNullParameter(paymentListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(paymentViewHolder, "$holder");
                if (paymentListAdapter.selectionMode) {
                    paymentViewHolder.checkBox.setChecked(!paymentViewHolder.checkBox.isChecked());
                    return;
                } else {
                    // Outside selection mode the row's item is opened.
                    paymentListAdapter.onClick.invoke(paymentListAdapter.items.get(position), paymentViewHolder.statusView, true);
                    return;
                }
        }
    }

    /**
     * Used for whole-row taps. Action 3 matches no case, so it always takes the default branch.
     */
    public HolderClickListener(PaymentListAdapter paymentListAdapter, PaymentListAdapter.PaymentViewHolder paymentViewHolder, int position) {
        this.action = 3;
        this.adapter = paymentListAdapter;
        this.holder = paymentViewHolder;
        this.position = position;
    }
}
