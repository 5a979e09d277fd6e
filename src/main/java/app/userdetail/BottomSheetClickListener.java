/*
 * Shared click handler for several screens, where actionType decides what payload, target and
 * position mean. Types 0 and 1 act on a bottom sheet menu row and then dismiss the sheet. Type 2
 * flips a card row's expanded state. Types 3 and 4 forward a home slider click, with a flag that
 * is true when the item is not real. Any other type passes the position to a callback and
 * dismisses the sheet. Only the third constructor fixes the type, so callers of the other two must
 * pass objects that match the casts in their branch.
 */
package app.userdetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.card.ui.CardListAdapter;
import app.home.HomeSliderAdapter;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * A bottom sheet dialog, CardListAdapter, Card or AccountInfo, depending on actionType.
     */
    public final Object target;
    /**
     * A fragment, activity, view holder, slider adapter or callback, depending on actionType.
     */
    public final Object payload;
    // Selects which screen's click this listener handles
    public final int actionType;
    /**
     * The menu row index for types 0, 1 and the default branch, and the adapter position for types
     * 2, 3 and 4.
     */
    public final int position;

    /**
     * Takes the target as a bottom sheet dialog; only the argument order differs from the next
     * constructor.
     */
    public BottomSheetClickListener(int position, Object payload, com.google.android.material.bottomsheet.BottomSheetDialog target, int actionType) {
        this.actionType = actionType;
        this.position = position;
        this.payload = payload;
        this.target = target;
    }

    public BottomSheetClickListener(Object payload, int position, Object target, int actionType) {
        this.actionType = actionType;
        this.payload = payload;
        this.position = position;
        this.target = target;
    }

    public BottomSheetClickListener(CardListAdapter.CardViewHolder payload, CardListAdapter target, int position) {
        this.actionType = 2;
        this.payload = payload;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.actionType) {
            case 0: {
                UserDetailFragment fragment = (UserDetailFragment) payload;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                int i = UserDetailFragment.INITIAL_STATE;
                // Only row 0 navigates, to the edit form with the current user detail. Every row
                // still closes the sheet below.
                if (position == 0) {
                    NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    UserDetailViewState state = fragment.getViewModel().getStateView().getValue();
                    // When there is no view state yet, the bundle carries a null userDetail.
                    UserDetailDTO userDetail = state != null ? state.getUserDetailModel() : null;
                    controller.navigate(R.id.addNewUserFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("isEditUser", Boolean.TRUE), new kotlin.Pair<>("userDetail", userDetail)), null);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                AccountDetailsActivity activity = (AccountDetailsActivity) payload;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                int i = AccountDetailsActivity.NO_INDEX;
                ArrayList accountInfoList = activity.accounts;
                // Row 0 opens the requisites screen and row 1 opens the migration flow with flow
                // 2. Any other row only closes the sheet.
                if (position != 0) {
                    if (position == 1) {
                        Intent intent = new Intent(activity, MigrationActivity.class);
                        // currentAccountPosition must be a valid index into accounts, or get()
                        // throws.
                        intent.putExtra("account", (Serializable) accountInfoList.get(activity.currentAccountPosition));
                        intent.putExtra("flow", 2);
                        activity.startActivity(intent);
                    }
                }
                else {
                    activity.startActivity(new Intent(activity, AccountRequisitesActivity.class).putExtra("account", (Serializable) accountInfoList.get(activity.currentAccountPosition)));
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                RecyclerView.ViewHolder holder = (CardListAdapter.CardViewHolder) this.payload;
                CardListAdapter adapter = (CardListAdapter) this.target;
                // The row stays disabled for 1500 ms, so taps in that window are not delivered to
                // it.
                holder.itemView.setEnabled(false);
                // The re-enable is posted to the main looper, the thread that owns the view.
                new Handler(Looper.getMainLooper()).postDelayed(() -> holder.itemView.setEnabled(true), 1500L);
                Boolean[] expandedStates = adapter.getExpandedStates();
                // areEqual treats a null entry as not TRUE, so a row that was never toggled
                // becomes TRUE on its first tap.
                if (kotlin.jvm.internal.Intrinsics.areEqual(expandedStates[position], Boolean.TRUE)) {
                    expandedStates[position] = Boolean.FALSE;
                }
                else {
                    expandedStates[position] = Boolean.TRUE;
                }
                // The row is bound again, so the side now chosen shows.
                adapter.notifyItemChanged(position);
                return;
            }
            case 3: {
                HomeSliderAdapter adapter = (HomeSliderAdapter) this.payload;
                Card cardItem = (Card) this.target;
                Integer value = this.position;
                // notReal is true when isRealCard() reports false, and that value is passed to the
                // slider's click callback.
                Boolean notReal = !cardItem.isRealCard();
                adapter.getOnItemClick().invoke(value, view, notReal);
                return;
            }
            case 4: {
                HomeSliderAdapter adapter = (HomeSliderAdapter) this.payload;
                AccountInfo accountInfo = (AccountInfo) this.target;
                Integer value = this.position;
                Boolean notReal = !accountInfo.isRealAccount();
                adapter.getOnItemClick().invoke(value, view, notReal);
                return;
            }
            default: {
                // The unchecked cast assumes the payload is a one-argument function that takes the
                // row index.
                kotlin.jvm.functions.Function1<Integer, ?> onClick = (kotlin.jvm.functions.Function1<Integer, ?>) this.payload;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                // The callback runs before dismiss(), so it runs while the sheet is still open.
                onClick.invoke(this.position);
                dialog.dismiss();
                return;
            }
        }
    }
}
