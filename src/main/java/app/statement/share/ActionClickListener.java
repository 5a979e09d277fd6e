/*
 * Bundles several unrelated click handlers into one View.OnClickListener, choosing the branch by
 * classId and keeping each handler's captured objects in the untyped target, item and sheet fields
 * plus a row position in index. Each branch casts those fields back to the types its constructor
 * stored, so classId and the stored objects must agree, or the click fails with a
 * ClassCastException. The branches set the share-statement period, block, unblock or migrate a
 * card, select a prepaid sub-service, and switch the credit or deposit list between open and
 * closed items. Every branch except sub-service selection ends by dismissing the bottom sheet it
 * captured.
 */
package app.statement.share;

import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.data.local.CommonItemInt;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CardInfo;
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse;
import az.unibank.mbanking.corporate.ui.account.AccountViewModel;
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.products.ProductViewModel;
import az.unibank.mbanking.corporate.ui.products.credit.CreditListActivity;
import az.unibank.mbanking.corporate.ui.products.deposit.DepositListActivity;

import app.callbacks.InvoiceSubServiceAdapter;
import app.productlist.CreditListAdapter;
import app.productlist.DepositListAdapter;
import databinding.FragmentAccountShareBinding;
import app.ui.binding.RowBinding2;

import com.google.android.material.bottomsheet.BottomSheetDialog;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


public final class ActionClickListener implements View.OnClickListener {
    /** Selects which of the merged click handlers runs in onClick. */
    public final int classId;
    /**
     * Position of the clicked row. Each branch maps it to its own outcome, and positions a branch
     * does not handle only fall through to the branch's closing steps.
     */
    public final int index;
    /**
     * The label, card screen, service or menu entry the branch acts on. Its type depends on
     * classId.
     */
    public final Object item;
    /**
     * Holds a BottomSheetDialog in every branch except classId 2, where it holds the clicked row's
     * view holder instead.
     */
    public final Object sheet;
    /**
     * The fragment, card, adapter or activity that the branch updates, cast back according to
     * classId.
     */
    public final Object target;

    /**
     * Fixes classId to 0, the statement-period branch.
     */
    public ActionClickListener(ShareStatementFragment shareStatementFragment, String label, int position, BottomSheetDialog bottomSheetDialog) {
        this.classId = 0;
        this.target = shareStatementFragment;
        this.item = label;
        this.index = position;
        this.sheet = bottomSheetDialog;
    }

    /**
     * The caller chooses classId. Any value other than 0 to 3 runs the deposit-list branch, so
     * target must then be a DepositListActivity and item a CommonItemInt.
     */
    public ActionClickListener(int position, Object target, Object item, BottomSheetDialog bottomSheetDialog, int classId) {
        this.classId = classId;
        this.index = position;
        this.target = target;
        this.item = item;
        this.sheet = bottomSheetDialog;
    }

    /**
     * Fixes classId to 2 and stores the view holder in sheet, because this branch has no dialog to
     * dismiss.
     */
    public ActionClickListener(InvoiceSubServiceAdapter invoiceSubServiceAdapter, int position, PaymentOptionsResponse.PrePaidService prePaidService, InvoiceSubServiceAdapter.SubServiceViewHolder subServiceViewHolder) {
        this.classId = 2;
        this.index = position;
        this.target = invoiceSubServiceAdapter;
        this.item = prePaidService;
        this.sheet = subServiceViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ShareStatementFragment shareStatementFragment = (ShareStatementFragment) this.target;
                String label = (String) this.item;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.sheet;
                int statementType = ShareStatementFragment.DEFAULT_VALUE;
                // Kotlin's checkNotNullParameter throws as soon as a captured value is null,
                // before any view is changed.
                Intrinsics.checkNotNullParameter(shareStatementFragment, "this$0");
                Intrinsics.checkNotNullParameter(label, "$item");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                FragmentAccountShareBinding cardOrderContentBinding = shareStatementFragment.binding;
                Intrinsics.checkNotNull(cardOrderContentBinding);
                // The chosen label is shown for every position, including positions the ladder
                // below does not handle.
                cardOrderContentBinding.periodText.setText(label);
                int position = this.index;
                // Maps position to pickerType: 0 gives 2, 1 gives 3, 2 gives 4 and 3 gives 5, each
                // hiding the date-interval block (8 is View.GONE). A position above 4 changes only
                // the label and pickerType keeps its previous value.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                // Position 4 is the only case that shows the date-interval inputs
                                // (0 is View.VISIBLE), and it sets pickerType to 1.
                                if (position == 4) {
                                    FragmentAccountShareBinding cardOrderContentBinding2 = shareStatementFragment.binding;
                                    Intrinsics.checkNotNull(cardOrderContentBinding2);
                                    View dateIntervalRoot = cardOrderContentBinding2.dateInterval.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(dateIntervalRoot, "binding.dateInterval.root");
                                    dateIntervalRoot.setVisibility(0);
                                    shareStatementFragment.pickerType = 1;
                                }
                            } else {
                                FragmentAccountShareBinding cardOrderContentBinding3 = shareStatementFragment.binding;
                                Intrinsics.checkNotNull(cardOrderContentBinding3);
                                View dateIntervalRoot2 = cardOrderContentBinding3.dateInterval.getRoot();
                                Intrinsics.checkNotNullExpressionValue(dateIntervalRoot2, "binding.dateInterval.root");
                                dateIntervalRoot2.setVisibility(8);
                                shareStatementFragment.pickerType = 5;
                            }
                        } else {
                            FragmentAccountShareBinding cardOrderContentBinding4 = shareStatementFragment.binding;
                            Intrinsics.checkNotNull(cardOrderContentBinding4);
                            View dateIntervalRoot3 = cardOrderContentBinding4.dateInterval.getRoot();
                            Intrinsics.checkNotNullExpressionValue(dateIntervalRoot3, "binding.dateInterval.root");
                            dateIntervalRoot3.setVisibility(8);
                            shareStatementFragment.pickerType = 4;
                        }
                    } else {
                        FragmentAccountShareBinding cardOrderContentBinding5 = shareStatementFragment.binding;
                        Intrinsics.checkNotNull(cardOrderContentBinding5);
                        View dateIntervalRoot4 = cardOrderContentBinding5.dateInterval.getRoot();
                        Intrinsics.checkNotNullExpressionValue(dateIntervalRoot4, "binding.dateInterval.root");
                        dateIntervalRoot4.setVisibility(8);
                        shareStatementFragment.pickerType = 3;
                    }
                } else {
                    FragmentAccountShareBinding cardOrderContentBinding6 = shareStatementFragment.binding;
                    Intrinsics.checkNotNull(cardOrderContentBinding6);
                    View dateIntervalRoot5 = cardOrderContentBinding6.dateInterval.getRoot();
                    Intrinsics.checkNotNullExpressionValue(dateIntervalRoot5, "binding.dateInterval.root");
                    dateIntervalRoot5.setVisibility(8);
                    shareStatementFragment.pickerType = 2;
                }
                // Runs after every position, so the sheet closes even when no branch of the ladder
                // matched.
                bottomSheetDialog.dismiss();
                return;
            case 1:
                Card card = (Card) this.target;
                CardDetailsActivity cardDetailsActivity = (CardDetailsActivity) this.item;
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) this.sheet;
                int cardOrder = CardDetailsActivity.CARD_ORDER;
                Intrinsics.checkNotNullParameter(card, "$card");
                Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$bottomSheetDialog");
                // Position 0 toggles the block state of the captured card and position 1 opens the
                // migration screen. Any other position only dismisses the sheet.
                int cardPosition = this.index;
                if (cardPosition != 0) {
                    if (cardPosition == 1) {
                        // The card extra comes from cards at selectedIndex, not from the captured
                        // card. The screen opens with flow 6 and isConfirm set to false.
                        Intent intent = new Intent(cardDetailsActivity, (Class<?>) MigrationActivity.class).putExtra("flow", 6).putExtra("card", (Serializable) cardDetailsActivity.cards.get(cardDetailsActivity.selectedIndex)).putExtra("isConfirm", false);
                        cardDetailsActivity.startActivity(intent);
                    }
                } else {
                    CardInfo cardInfo = card.getCardInfo();
                    Integer cardStatus;
                    // A block is requested only when cardStatus is exactly 0 and clientLocked is
                    // not TRUE. A null CardInfo or a null clientLocked counts as unlocked here.
                    // This path dismisses the sheet and returns early.
                    if (cardInfo != null && (cardStatus = cardInfo.getCardStatus()) != null && cardStatus.intValue() == 0) {
                        CardInfo cardInfo2 = card.getCardInfo();
                        if (cardInfo2 != null ? !Intrinsics.areEqual(cardInfo2.getClientLocked(), Boolean.TRUE) : true) {
                            String cardNo = card.getCardNo();
                            if (cardNo != null) {
                                AccountViewModel accountViewModel = cardDetailsActivity.getViewModel();
                                accountViewModel.requestBlockCard(cardNo);
                            }
                            bottomSheetDialog2.dismiss();
                            return;
                        }
                    }
                    CardInfo cardInfo3 = card.getCardInfo();
                    Integer cardStatus2;
                    // An unblock is requested only when cardStatus is 0 and clientLocked is TRUE.
                    // A null or non-zero status requests nothing, and a null card number skips the
                    // request, but the sheet is still dismissed below.
                    if (cardInfo3 != null && (cardStatus2 = cardInfo3.getCardStatus()) != null && cardStatus2.intValue() == 0) {
                        CardInfo cardInfo4 = card.getCardInfo();
                        if (cardInfo4 != null ? Intrinsics.areEqual(cardInfo4.getClientLocked(), Boolean.TRUE) : false) {
                            String cardNo2 = card.getCardNo();
                            if (cardNo2 != null) {
                                AccountViewModel accountViewModel2 = cardDetailsActivity.getViewModel();
                                accountViewModel2.requestUnblockCard(cardNo2);
                            }
                        }
                    }
                }
                bottomSheetDialog2.dismiss();
                return;
            case 2:
                InvoiceSubServiceAdapter invoiceSubServiceAdapter = (InvoiceSubServiceAdapter) this.target;
                PaymentOptionsResponse.PrePaidService prePaidService = (PaymentOptionsResponse.PrePaidService) this.item;
                InvoiceSubServiceAdapter.SubServiceViewHolder subServiceViewHolder = (InvoiceSubServiceAdapter.SubServiceViewHolder) this.sheet;
                Intrinsics.checkNotNullParameter(invoiceSubServiceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(prePaidService, "$item");
                Intrinsics.checkNotNullParameter(subServiceViewHolder, "$holder");
                // Stores the selected position, passes the service to the adapter's onItemClick
                // callback, ticks this row's checkbox, then asks the adapter to redraw every row.
                // No dialog is involved in this branch.
                invoiceSubServiceAdapter.selectedPosition = this.index;
                invoiceSubServiceAdapter.onItemClick.invoke(prePaidService);
                subServiceViewHolder.checkBox.setChecked(true);
                invoiceSubServiceAdapter.notifyDataSetChanged();
                return;
            case 3:
                CreditListActivity creditListActivity = (CreditListActivity) this.target;
                CommonItemInt commonItemInt = (CommonItemInt) this.item;
                BottomSheetDialog bottomSheetDialog3 = (BottomSheetDialog) this.sheet;
                Intrinsics.checkNotNullParameter(creditListActivity, "this$0");
                Intrinsics.checkNotNullParameter(commonItemInt, "$item");
                Intrinsics.checkNotNullParameter(bottomSheetDialog3, "$bottomSheetDialog");
                // Position 0 sets creditType to "OPEN" and position 1 sets it to "CLOSED". Any
                // other position keeps the previous value, and the list is reloaded with it, using
                // 10 as the second argument to loadItems.
                int creditPosition = this.index;
                if (creditPosition != 0) {
                    if (creditPosition == 1) {
                        creditListActivity.creditType = "CLOSED";
                    }
                } else {
                    creditListActivity.creditType = "OPEN";
                }
                ((ProductViewModel) creditListActivity.getViewModel()).loadItems(creditListActivity.creditType, 10);
                // The binding is read three times and checked each time. If it has not been set
                // yet, Kotlin's uninitialized-property exception is thrown after the reload has
                // already been requested.
                RowBinding2 rowBinding2 = creditListActivity.binding;
                if (rowBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Integer value = commonItemInt.getValue();
                // A menu entry with a null icon value or a null name throws here, after the reload
                // request and before the header changes.
                Intrinsics.checkNotNull(value);
                rowBinding2.icon.setImageResource(value.intValue());
                RowBinding2 rowBinding22 = creditListActivity.binding;
                if (rowBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String name = commonItemInt.getName();
                Intrinsics.checkNotNull(name);
                rowBinding22.titleView.setText(name);
                RowBinding2 rowBinding23 = creditListActivity.binding;
                if (rowBinding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Builds a new adapter from a fresh copy of items that keeps only CreditItem
                // entries. Any other element types in items never reach the list.
                rowBinding23.itemList.setAdapter(new CreditListAdapter(new java.util.ArrayList<>(kotlin.collections.CollectionsKt.filterIsInstance(creditListActivity.items, az.unibank.mbanking.corporate.data.model.CreditItem.class)), creditListActivity.itemClickListener));
                bottomSheetDialog3.dismiss();
                return;
            default:
                DepositListActivity depositListActivity = (DepositListActivity) this.target;
                CommonItemInt commonItemInt2 = (CommonItemInt) this.item;
                BottomSheetDialog bottomSheetDialog4 = (BottomSheetDialog) this.sheet;
                Intrinsics.checkNotNullParameter(depositListActivity, "this$0");
                Intrinsics.checkNotNullParameter(commonItemInt2, "$item");
                Intrinsics.checkNotNullParameter(bottomSheetDialog4, "$bottomSheetDialog");
                // Same position rule as the credit branch, but it writes the activity's creditType
                // field and reloads through loadAllItems with no count argument.
                int depositPosition = this.index;
                if (depositPosition != 0) {
                    if (depositPosition == 1) {
                        depositListActivity.creditType = "CLOSED";
                    }
                } else {
                    depositListActivity.creditType = "OPEN";
                }
                ((ProductViewModel) depositListActivity.getViewModel()).loadAllItems(depositListActivity.creditType);
                RowBinding2 rowBinding24 = depositListActivity.binding;
                if (rowBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Integer value2 = commonItemInt2.getValue();
                Intrinsics.checkNotNull(value2);
                rowBinding24.icon.setImageResource(value2.intValue());
                RowBinding2 rowBinding25 = depositListActivity.binding;
                if (rowBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String name2 = commonItemInt2.getName();
                Intrinsics.checkNotNull(name2);
                rowBinding25.titleView.setText(name2);
                RowBinding2 rowBinding26 = depositListActivity.binding;
                if (rowBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Keeps only DepositItem entries of items, in a new ArrayList, before the adapter
                // is attached.
                rowBinding26.itemList.setAdapter(new DepositListAdapter(new java.util.ArrayList<>(kotlin.collections.CollectionsKt.filterIsInstance(depositListActivity.items, az.unibank.mbanking.corporate.data.model.DepositItem.class)), depositListActivity.itemClickListener));
                bottomSheetDialog4.dismiss();
                return;
        }
    }
}
