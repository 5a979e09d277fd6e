/*
 * Listens for check-state changes on a row's checkbox and records the new state on the adapter
 * item found at the position captured when the listener was built.
 */
package app.payments.ui;

import android.widget.CompoundButton;

public final class AdapterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentListAdapter adapter;
    public final int position;

    public AdapterCheckListener(PaymentListAdapter paymentListAdapter, int position) {
        this.adapter = paymentListAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PaymentListAdapter adapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The position is the one fixed at construction, not re-read from the holder, so it must
        // still index the intended item when the box is toggled.
        adapter.items.get(position).setChecked(isChecked);
    }
}
