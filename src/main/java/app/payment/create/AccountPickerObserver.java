/*
 * Handles loaded lists for an account-and-card picker. Type 0 handles account results and any
 * other type handles card results, and both work on one AccountCardPickerActivity. Status code 2
 * raises a shared pending counter and shows progress. Codes 1 and 0 lower it and hide progress
 * only when it reaches 0, so account and card loads in flight together share one progress
 * indicator. Code 1 reports the error. Code 0 appends the returned items, narrows the list with
 * filters, and shows a RecyclerView with a picker adapter or an empty-state view. Sender mode
 * filters by status and settings; receiver mode filters by the selected sender's currency and
 * branch.
 */
package app.payment.create;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.corporate.remote.Resource;
import app.ui.binding.MultiLayoutBinding;

import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.Branch;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CardInfo;
import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.data.model.Currency;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;

import kotlin.jvm.internal.Intrinsics;

import status.ResultStatus;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class AccountPickerObserver implements Observer {
    /**
     * Chooses the branch in onChanged. With 0, the data's content is iterated as AccountInfo and
     * fills accounts; with any other value it is iterated as Card and fills cards. The value must
     * match the kind of items the observed stream delivers, or the typed loops below fail with a
     * ClassCastException.
     */
    public final int type;
    /**
     * All state read and written here lives on this activity: the pending counter, the accounts
     * and cards lists, the filter settings, the current selections and the view binding.
     */
    public final AccountCardPickerActivity activity;

    public AccountPickerObserver(AccountCardPickerActivity accountCardPickerActivity, int i) {
        this.type = i;
        this.activity = accountCardPickerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        AccountCardPickerActivity accountCardPickerActivity = this.activity;
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                // ResultStatus.ordinal turns the status into the code tested below. Any code other
                // than 0, 1 or 2 falls through to a plain return and changes nothing.
                int code = ResultStatus.ordinal(resource.status);
                if (code != 0) {
                    if (code == 1) {
                        // lastSelectedPosition works here as a count of loads still pending. Code
                        // 2 adds one, codes 0 and 1 take one away, and progress is hidden only
                        // when it is back to 0. Example: an account load and a card load both
                        // start (0→1→2); the account error drops the count to 1, so progress stays
                        // up for the cards.
                        accountCardPickerActivity.lastSelectedPosition--;
                        if (accountCardPickerActivity.lastSelectedPosition == 0) {
                            accountCardPickerActivity.hideProgress();
                        }
                        // The error is reported even when progress stays visible because another
                        // load is still pending.
                        accountCardPickerActivity.showErrorResponse(resource.error);
                        return;
                    } else if (code != 2) {
                        return;
                    } else {
                        // Incrementing before showProgress pairs with the single decrement in the
                        // success or error branch for the same load.
                        accountCardPickerActivity.lastSelectedPosition++;
                        accountCardPickerActivity.showProgress();
                        return;
                    }
                } else {
                    accountCardPickerActivity.lastSelectedPosition--;
                    if (accountCardPickerActivity.lastSelectedPosition == 0) {
                        accountCardPickerActivity.hideProgress();
                    }
                    // Null data, null content or an empty page skips every filter below. The views
                    // are still updated from whatever accounts already holds.
                    CommonListObject commonListObject = (CommonListObject) resource.data;
                    if (commonListObject != null && commonListObject.getContent() != null && !commonListObject.getContent().isEmpty()) {
                        if (accountCardPickerActivity.isSender) {
                            // Only sender accounts whose status equals "ACTIVE" (case-sensitive)
                            // are appended. The filters below then narrow the list one after
                            // another.
                            List<AccountInfo> list = accountCardPickerActivity.accounts;
                            Iterable<AccountInfo> content = commonListObject.getContent();
                            ArrayList arrayList = new ArrayList();
                            for (AccountInfo t : content) {
                                if (StringsKt.equals(t.getStatus(), "ACTIVE", false)) {
                                    arrayList.add(t);
                                }
                            }
                            // addAll appends to the existing list rather than replacing it, so
                            // items from earlier emissions are kept and pass through the same
                            // filters again.
                            list.addAll(arrayList);
                            // A non-empty currency restriction takes priority over the
                            // transfer-type rule in the else branch, so at most one of the two
                            // currency filters runs.
                            String str = accountCardPickerActivity.onlySelectedAccountCurrency;
                            if (!(str == null || str.length() == 0)) {
                                List<AccountInfo> list2 = accountCardPickerActivity.accounts;
                                ArrayList arrayList2 = new ArrayList();
                                for (AccountInfo t2 : list2) {
                                    Currency currency = t2.getCurrency();
                                    // Accounts with no Currency compare as null against a
                                    // non-empty restriction, so they are dropped.
                                    if (Intrinsics.areEqual(currency == null ? null : currency.getCurrencyChar(), accountCardPickerActivity.onlySelectedAccountCurrency)) {
                                        arrayList2.add(t2);
                                    }
                                }
                                // Each filter replaces the activity's list with a new ArrayList,
                                // so the next filter reads the already narrowed list and the order
                                // of the steps decides the result.
                                accountCardPickerActivity.accounts = new ArrayList<>(arrayList2);
                            } else {
                                int i3 = accountCardPickerActivity.selectedTransferType;
                                // When no currency restriction is set and selectedTransferType is
                                // 2, 4, 5, 6 or 7, only accounts whose currency is AZN remain. Any
                                // other type keeps every currency.
                                if (i3 == 2 || i3 == 4 || i3 == 5 || i3 == 6 || i3 == 7) {
                                    List<AccountInfo> list3 = accountCardPickerActivity.accounts;
                                    ArrayList arrayList3 = new ArrayList();
                                    for (AccountInfo t3 : list3) {
                                        Currency currency2 = t3.getCurrency();
                                        if (Intrinsics.areEqual(currency2 != null ? currency2.getCurrencyChar() : null, "AZN")) {
                                            arrayList3.add(t3);
                                        }
                                    }
                                    accountCardPickerActivity.accounts = new ArrayList<>(arrayList3);
                                }
                            }
                            String str2 = accountCardPickerActivity.accountType;
                            // The accountType and branchCode filters follow the currency step, and
                            // each runs only when its setting is non-empty. Example: 5 active
                            // accounts, 3 in the required currency, 2 of those with the matching
                            // type, and 1 of those in the branch leaves a single row.
                            if (!(str2 == null || str2.length() == 0)) {
                                List<AccountInfo> list4 = accountCardPickerActivity.accounts;
                                ArrayList arrayList4 = new ArrayList();
                                for (AccountInfo t4 : list4) {
                                    if (Intrinsics.areEqual(t4.getAccountType(), accountCardPickerActivity.accountType)) {
                                        arrayList4.add(t4);
                                    }
                                }
                                accountCardPickerActivity.accounts = new ArrayList<>(arrayList4);
                            }
                            String str3 = accountCardPickerActivity.branchCode;
                            if (!(str3 == null || str3.length() == 0)) {
                                List<AccountInfo> list5 = accountCardPickerActivity.accounts;
                                ArrayList arrayList5 = new ArrayList();
                                for (AccountInfo t5 : list5) {
                                    Branch branch = t5.getBranch();
                                    // Accounts without a Branch compare as null and are dropped
                                    // whenever a branch code is set.
                                    if (Intrinsics.areEqual(branch == null ? null : branch.getBranchCode(), accountCardPickerActivity.branchCode)) {
                                        arrayList5.add(t5);
                                    }
                                }
                                accountCardPickerActivity.accounts = new ArrayList<>(arrayList5);
                            }
                        } else {
                            // In receiver mode the page is appended without the status filter that
                            // sender mode applies.
                            accountCardPickerActivity.accounts.addAll(commonListObject.getContent());
                            List<AccountInfo> list6 = accountCardPickerActivity.accounts;
                            AccountInfo accountInfo = accountCardPickerActivity.selectedSenderAccount;
                            // remove(Object) drops the first element equal to the selected sender
                            // account, so that account is not offered again as a receiver. If
                            // nothing matches, the list is unchanged.
                            list6.remove(accountInfo);
                            Card card = accountCardPickerActivity.selectedSenderCard;
                            String currencyChar;
                            // The sender currency comes from the selected card when there is one,
                            // otherwise from the selected account. With neither, it is null.
                            if (card != null) {
                                Currency senderCurrency = card.getCurrency();
                                currencyChar = senderCurrency == null ? null : senderCurrency.getCurrencyChar();
                            } else {
                                AccountInfo senderAccount = accountCardPickerActivity.selectedSenderAccount;
                                Currency senderCurrency = senderAccount == null ? null : senderAccount.getCurrency();
                                currencyChar = senderCurrency == null ? null : senderCurrency.getCurrencyChar();
                            }
                            Card card2 = accountCardPickerActivity.selectedSenderCard;
                            String branchCode;
                            // The sender branch code is resolved the same way: card first, then
                            // account, else null.
                            if (card2 != null) {
                                Branch senderBranch = card2.getBranch();
                                branchCode = senderBranch == null ? null : senderBranch.getBranchCode();
                            } else {
                                AccountInfo senderAccount = accountCardPickerActivity.selectedSenderAccount;
                                Branch senderBranch = senderAccount == null ? null : senderAccount.getBranch();
                                branchCode = senderBranch == null ? null : senderBranch.getBranchCode();
                            }
                            List<AccountInfo> list7 = accountCardPickerActivity.accounts;
                            ArrayList arrayList6 = new ArrayList();
                            // Checking the four excluding clauses case by case: a receiver with
                            // the same currency as the sender, both null included, is always kept.
                            // Otherwise one side must be AZN and both must share a branch, and
                            // when the sender's side is AZN the sender must be an account, not a
                            // card. Example: sender account in USD at branch B1. An AZN receiver
                            // at B1 is kept, an AZN receiver at B2 is removed by the last clause,
                            // and a EUR receiver anywhere is removed by the second clause.
                            for (AccountInfo t6 : list7) {
                                Currency currency3 = t6.getCurrency();
                                String currencyChar2 = currency3 == null ? null : currency3.getCurrencyChar();
                                Branch branch2 = t6.getBranch();
                                String branchCode2 = branch2 != null ? branch2.getBranchCode() : null;
                                // Keep only receivers allowed by the sender's currency and branch
                                if (!((accountCardPickerActivity.selectedSenderCard != null && Intrinsics.areEqual(branchCode, branchCode2) && Intrinsics.areEqual(currencyChar, "AZN") && !Intrinsics.areEqual(currencyChar, currencyChar2))
                                        || (!Intrinsics.areEqual(currencyChar, "AZN") && !Intrinsics.areEqual(currencyChar2, "AZN") && !Intrinsics.areEqual(currencyChar, currencyChar2))
                                        || (!Intrinsics.areEqual(branchCode, branchCode2) && Intrinsics.areEqual(currencyChar, "AZN") && !Intrinsics.areEqual(currencyChar, currencyChar2))
                                        || (!Intrinsics.areEqual(branchCode, branchCode2) && Intrinsics.areEqual(currencyChar2, "AZN") && !Intrinsics.areEqual(currencyChar, currencyChar2)))) {
                                    arrayList6.add(t6);
                                }
                            }
                            accountCardPickerActivity.accounts = new ArrayList<>(arrayList6);
                        }
                    }
                    // primaryView is made visible (0 is View.VISIBLE) on every code-0 result,
                    // before the list or the empty state is chosen.
                    MultiLayoutBinding multiLayoutBinding = accountCardPickerActivity.binding;
                    ((TextView) multiLayoutBinding.primaryView).setVisibility(0);
                    // The adapter receives the id of the currently selected account for this side
                    // (sender or receiver, per isSender), or null when none is selected.
                    String accountId;
                    if (accountCardPickerActivity.isSender) {
                        AccountInfo accountInfo2 = accountCardPickerActivity.selectedSenderAccount;
                        accountId = accountInfo2 == null ? null : accountInfo2.getAccountId();
                    } else {
                        AccountInfo accountInfo3 = accountCardPickerActivity.selectedReceiverAccount;
                        accountId = accountInfo3 == null ? null : accountInfo3.getAccountId();
                    }
                    // A non-empty list is bound to actionView; an empty one makes labelView
                    // visible instead. Nothing is hidden here, so views shown by an earlier
                    // emission stay visible.
                    if (accountCardPickerActivity.accounts.size() > 0) {
                        MultiLayoutBinding multiLayoutBinding2 = accountCardPickerActivity.binding;
                        ((RecyclerView) multiLayoutBinding2.actionView).setAdapter(new AccountPickerAdapter(accountCardPickerActivity.accounts, accountCardPickerActivity.accountClickListener, 1, accountId));
                        MultiLayoutBinding multiLayoutBinding3 = accountCardPickerActivity.binding;
                        ((RecyclerView) multiLayoutBinding3.actionView).setVisibility(0);
                        return;
                    }
                    MultiLayoutBinding multiLayoutBinding4 = accountCardPickerActivity.binding;
                    multiLayoutBinding4.labelView.setVisibility(0);
                    return;
                }
            // Any type other than 0 handles card results, using the same counter and status codes
            // as the account branch.
            default:
                Resource resource2 = (Resource) obj;
                int code2 = ResultStatus.ordinal(resource2.status);
                if (code2 != 0) {
                    if (code2 == 1) {
                        accountCardPickerActivity.lastSelectedPosition--;
                        if (accountCardPickerActivity.lastSelectedPosition == 0) {
                            accountCardPickerActivity.hideProgress();
                        }
                        accountCardPickerActivity.showErrorResponse(resource2.error);
                        return;
                    } else if (code2 != 2) {
                        return;
                    } else {
                        accountCardPickerActivity.lastSelectedPosition++;
                        accountCardPickerActivity.showProgress();
                        return;
                    }
                } else {
                    accountCardPickerActivity.lastSelectedPosition--;
                    if (accountCardPickerActivity.lastSelectedPosition == 0) {
                        accountCardPickerActivity.hideProgress();
                    }
                    // As with accounts, missing or empty content skips the filters but still
                    // updates the card views from the existing list.
                    CommonListObject commonListObject2 = (CommonListObject) resource2.data;
                    if (commonListObject2 != null && commonListObject2.getContent() != null && !commonListObject2.getContent().isEmpty()) {
                        if (accountCardPickerActivity.isSender) {
                            List<Card> list8 = accountCardPickerActivity.cards;
                            Iterable<Card> content2 = commonListObject2.getContent();
                            ArrayList arrayList7 = new ArrayList();
                            for (Card card3 : content2) {
                                CardInfo cardInfo = card3.getCardInfo();
                                Integer cardStatus = cardInfo == null ? null : cardInfo.getCardStatus();
                                // A sender card is kept only when its CardInfo reports status 0
                                // and clientLocked is exactly Boolean.FALSE. A missing CardInfo, a
                                // null status or a null clientLocked drops the card.
                                boolean z = cardStatus != null && cardStatus.intValue() == 0;
                                if (z) {
                                    CardInfo cardInfo2 = card3.getCardInfo();
                                    if (cardInfo2 != null && Intrinsics.areEqual(cardInfo2.getClientLocked(), Boolean.FALSE)) {
                                        arrayList7.add(card3);
                                    }
                                }
                            }
                            // The kept cards are appended, so cards from earlier emissions remain
                            // in the list.
                            list8.addAll(new ArrayList<>(arrayList7));
                            // Sender cards have only this optional currency filter; there is no
                            // transfer-type, type or branch filter for them.
                            String str4 = accountCardPickerActivity.onlySelectedCardCurrency;
                            if (!(str4 == null || str4.length() == 0)) {
                                List<Card> list9 = accountCardPickerActivity.cards;
                                ArrayList arrayList8 = new ArrayList();
                                for (Card t8 : list9) {
                                    Currency currency4 = t8.getCurrency();
                                    // Cards with no Currency compare as null and are dropped when
                                    // a currency restriction is set.
                                    if (Intrinsics.areEqual(currency4 == null ? null : currency4.getCurrencyChar(), accountCardPickerActivity.onlySelectedCardCurrency)) {
                                        arrayList8.add(t8);
                                    }
                                }
                                accountCardPickerActivity.cards = new ArrayList<>(arrayList8);
                            }
                        } else {
                            accountCardPickerActivity.cards.addAll(commonListObject2.getContent());
                            List<Card> list10 = accountCardPickerActivity.cards;
                            Card card4 = accountCardPickerActivity.selectedSenderCard;
                            // Only the selected sender card is removed, by its first equal
                            // element. The selected sender account plays no part in this removal.
                            list10.remove(card4);
                            // The sender currency and branch code are resolved as in the account
                            // branch: card first, then account.
                            Card card5 = accountCardPickerActivity.selectedSenderCard;
                            String currencyChar3;
                            if (card5 != null) {
                                Currency senderCurrency = card5.getCurrency();
                                currencyChar3 = senderCurrency == null ? null : senderCurrency.getCurrencyChar();
                            } else {
                                AccountInfo senderAccount = accountCardPickerActivity.selectedSenderAccount;
                                Currency senderCurrency = senderAccount == null ? null : senderAccount.getCurrency();
                                currencyChar3 = senderCurrency == null ? null : senderCurrency.getCurrencyChar();
                            }
                            Card card6 = accountCardPickerActivity.selectedSenderCard;
                            String branchCode3;
                            if (card6 != null) {
                                Branch senderBranch = card6.getBranch();
                                branchCode3 = senderBranch == null ? null : senderBranch.getBranchCode();
                            } else {
                                AccountInfo senderAccount = accountCardPickerActivity.selectedSenderAccount;
                                Branch senderBranch = senderAccount == null ? null : senderAccount.getBranch();
                                branchCode3 = senderBranch == null ? null : senderBranch.getBranchCode();
                            }
                            List<Card> list11 = accountCardPickerActivity.cards;
                            ArrayList arrayList9 = new ArrayList();
                            // Unlike the account filter, the first clause here does not require a
                            // sender card. With an AZN sender, any receiver card in another
                            // currency is therefore removed whatever its branch. Different
                            // currencies survive only when the receiver card is AZN and in the
                            // sender's branch. Example: sender in USD at B1; an AZN card at B1 is
                            // kept and an AZN card at B2 is removed.
                            for (Card t9 : list11) {
                                Currency currency5 = t9.getCurrency();
                                String currencyChar4 = currency5 == null ? null : currency5.getCurrencyChar();
                                Branch branch3 = t9.getBranch();
                                String branchCode4 = branch3 != null ? branch3.getBranchCode() : null;
                                // Keep only receivers allowed by the sender's currency and branch
                                if (!((Intrinsics.areEqual(branchCode3, branchCode4) && Intrinsics.areEqual(currencyChar3, "AZN") && !Intrinsics.areEqual(currencyChar3, currencyChar4))
                                        || (!Intrinsics.areEqual(currencyChar3, "AZN") && !Intrinsics.areEqual(currencyChar4, "AZN") && !Intrinsics.areEqual(currencyChar3, currencyChar4))
                                        || (!Intrinsics.areEqual(branchCode3, branchCode4) && Intrinsics.areEqual(currencyChar3, "AZN") && !Intrinsics.areEqual(currencyChar3, currencyChar4))
                                        || (!Intrinsics.areEqual(branchCode3, branchCode4) && Intrinsics.areEqual(currencyChar4, "AZN") && !Intrinsics.areEqual(currencyChar3, currencyChar4)))) {
                                    arrayList9.add(t9);
                                }
                            }
                            accountCardPickerActivity.cards = new ArrayList<>(arrayList9);
                        }
                    }
                    // secondaryView is made visible on every code-0 card result.
                    MultiLayoutBinding multiLayoutBinding5 = accountCardPickerActivity.binding;
                    ((TextView) multiLayoutBinding5.secondaryView).setVisibility(0);
                    // The card adapter is given the card number of the currently selected card for
                    // this side, or null when none is selected.
                    String cardNo;
                    if (accountCardPickerActivity.isSender) {
                        Card card7 = accountCardPickerActivity.selectedSenderCard;
                        cardNo = card7 == null ? null : card7.getCardNo();
                    } else {
                        Card card8 = accountCardPickerActivity.selectedReceiverCard;
                        cardNo = card8 == null ? null : card8.getCardNo();
                    }
                    // A non-empty list goes to footerView with a new CardPickerAdapter; an empty
                    // one makes headerView visible instead.
                    if (accountCardPickerActivity.cards.size() > 0) {
                        MultiLayoutBinding multiLayoutBinding6 = accountCardPickerActivity.binding;
                        ((RecyclerView) multiLayoutBinding6.footerView).setAdapter(new CardPickerAdapter(accountCardPickerActivity.cards, accountCardPickerActivity.cardClickListener, cardNo));
                        MultiLayoutBinding multiLayoutBinding7 = accountCardPickerActivity.binding;
                        ((RecyclerView) multiLayoutBinding7.footerView).setVisibility(0);
                        return;
                    }
                    MultiLayoutBinding multiLayoutBinding8 = accountCardPickerActivity.binding;
                    ((TextView) multiLayoutBinding8.headerView).setVisibility(0);
                    return;
                }
        }
    }
}
