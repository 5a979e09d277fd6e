/*
 * Acts as one click listener for many list rows and screens, with the action chosen by a kind
 * number and two untyped slots, target and data, whose types each kind fixes. Most kinds cast
 * target to a Kotlin function and call it with the row model or some of its fields. Kind 1 moves
 * the single selection in a merchant list, kind 7 opens a web view for a certificate result, and
 * kind 8 starts anonymous sign-in or the PIN screen. Kinds 13 and 14 share a PDF through a send
 * intent. A wrong pairing of kind and argument types throws ClassCastException at click time.
 */
package activitycode.coroutines;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;

import app.activity.model.ActivitiesModel;
import app.auth.AuthAnonymousTaskKt;
import app.callbacks.BillingValueAdapter;
import app.callbacks.MerchantAdapter;
import app.callbacks.UnusedServiceAdapter;
import app.corporate.remote.Resource;
import app.fragment2.MerchantListAdapter;
import app.filelist.FileListAdapter;
import app.filelist.FileUiModel;
import onboarding.PosOnboardUiModel;
import onboarding.PosOnboardAdapter;
import app.payment.create.CategoryPaymentAdapter;
import app.payments.ui.PaymentTemplateAdapter;
import app.requests.RequestModel;
import app.requests.RequestListAdapter;
import app.userlist.ui.UserListAdapter;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import transfer.listeners.BudgetLevelAdapter;

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.UserDTO;
import az.unibank.mbanking.corporate.data.model.Asan;
import az.unibank.mbanking.corporate.data.model.BillingParameterValue;
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem;
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem;
import az.unibank.mbanking.corporate.data.model.CertResult;
import az.unibank.mbanking.corporate.data.model.MerchantItem;
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse;
import az.unibank.mbanking.corporate.data.model.PaymentTemplateItem;
import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity;
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderFragment;
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderHopFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;
import java.util.Iterator;

public final class ClickListener implements View.OnClickListener {
    /**
     * Values 0 to 15 select their own branch; any other value, negatives included, runs the
     * payment-template branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ClickListener(final int kind, final Object target, final Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                Function1 onInfoButtonClick = (Function1) target;
                ActivitiesModel item = (ActivitiesModel) data;
                Intrinsics.checkNotNullParameter(onInfoButtonClick, "$onInfoButtonClick");
                Intrinsics.checkNotNullParameter(item, "$data");
                String description = item.getDescription();
                // A missing description is passed as an empty string, so the callback never
                // receives null.
                onInfoButtonClick.invoke(description != null ? description : "");
                return;
            }
            case 1: {
                MerchantListAdapter adapter = (MerchantListAdapter) target;
                MerchantListAdapter.MerchantViewHolder holder = (MerchantListAdapter.MerchantViewHolder) data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Read before the update so the row that loses its selection can still be found
                // and redrawn.
                Integer previousMerchantId = ((MerchantListAdapter) adapter).getMerchantId();
                // The new id comes from the filtered list at the clicked row, because the rows
                // show the filtered list and not the full one.
                Integer selectedMerchantId = ((MerchantListAdapter) adapter).getFilteredList().get(holder.getAdapterPosition()).getId();
                ((MerchantListAdapter) adapter).setMerchantId(selectedMerchantId);
                Iterator iterator = ((MerchantListAdapter) adapter).getMerchants().iterator();

                // The full list is updated as well, so the selection holds for merchants hidden by
                // the current filter.
                while (iterator.hasNext()) {
                    MerchantDTO merchant = (MerchantDTO) iterator.next();
                    merchant.setSelected(Intrinsics.areEqual(merchant.getId(), ((MerchantListAdapter) adapter).getMerchantId()));
                }

                iterator = ((MerchantListAdapter) adapter).getFilteredList().iterator();

                MerchantDTO previousMerchant;
                // Linear search for the first filtered entry with the old id; the result is null
                // when no filtered entry has it.
                do {
                    if (!iterator.hasNext()) {
                        previousMerchant = null;
                        break;
                    }

                    Object next = iterator.next();
                    MerchantDTO candidate = (MerchantDTO) next;
                    if (Intrinsics.areEqual(candidate.getId(), previousMerchantId)) {
                        previousMerchant = (MerchantDTO) next;
                        break;
                    }
                } while (true);

                iterator = ((MerchantListAdapter) adapter).getFilteredList().iterator();

                MerchantDTO selectedMerchant;
                // Same search, now for the newly selected id.
                do {
                    if (!iterator.hasNext()) {
                        selectedMerchant = null;
                        break;
                    }

                    Object next = iterator.next();
                    MerchantDTO candidate = (MerchantDTO) next;
                    if (Intrinsics.areEqual(candidate.getId(), ((MerchantListAdapter) adapter).getMerchantId())) {
                        selectedMerchant = (MerchantDTO) next;
                        break;
                    }
                } while (true);

                // Example: picking id 7 after id 3 clears the flag on 3's entry and sets it on
                // 7's, and then only those two rows are redrawn.
                if (previousMerchant != null) {
                    previousMerchant.setSelected(false);
                }

                if (selectedMerchant != null) {
                    selectedMerchant.setSelected(true);
                }

                ((MerchantListAdapter) adapter).notifyItemRangeChanged(((MerchantListAdapter) adapter).getFilteredList().indexOf(previousMerchant), 1, (Object) null);
                ((MerchantListAdapter) adapter).notifyItemRangeChanged(((MerchantListAdapter) adapter).getFilteredList().indexOf(selectedMerchant), 1, (Object) null);
                return;
            }
            case 2: {
                PosOnboardAdapter adapter = (PosOnboardAdapter) target;
                PosOnboardUiModel item = (PosOnboardUiModel) data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 onItemClick = ((PosOnboardAdapter) adapter).getOnItemClick();
                // Without a click callback on the adapter, the click is ignored.
                if (onItemClick != null) {
                    Intrinsics.checkNotNullExpressionValue(item, "item");
                    onItemClick.invoke(item);
                }

                return;
            }
            // Kinds 3 and 4 hand the whole request or user model to the row callback.
            case 3: {
                Function1 onItemClick = (Function1) target;
                RequestModel item = (RequestModel) data;
                int viewType = RequestListAdapter.RequestViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                Intrinsics.checkNotNullParameter(item, "$data");
                onItemClick.invoke(item);
                return;
            }
            case 4: {
                Function1 onItemClick = (Function1) target;
                UserDTO user = (UserDTO) data;
                int viewType = UserListAdapter.UserViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                Intrinsics.checkNotNullParameter(user, "$data");
                onItemClick.invoke(user);
                return;
            }
            case 5: {
                Function2 onItemClick = (Function2) target;
                FileUiModel file = (FileUiModel) data;
                int viewType = FileListAdapter.FileViewHolder.Companion.getVIEW_TYPE();
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                Intrinsics.checkNotNullParameter(file, "$data");
                // The callback takes the file name and the extension as two separate arguments.
                onItemClick.invoke(file.getFileName(), file.getFileExtension());
                return;
            }
            case 6: {
                Function1 onRemoveClick = (Function1) target;
                FileUiModel file = (FileUiModel) data;
                int viewType = FileListAdapter.FileViewHolder.Companion.getVIEW_TYPE();
                Intrinsics.checkNotNullParameter(onRemoveClick, "$onRemoveClick");
                Intrinsics.checkNotNullParameter(file, "$data");
                // Removal is keyed by the file's content id, not by its name.
                onRemoveClick.invoke(file.getContentId());
                return;
            }
            case 7: {
                Resource response = (Resource) target;
                AsanCertificateSelectorActivity activity = (AsanCertificateSelectorActivity) data;
                int initialValue = AsanCertificateSelectorActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The same response data is used twice: it is cast to CertResult for the check and
                // passed whole as the Serializable certResult extra.
                Object responseData = response.data;
                Object certResultData = response.data;
                CertResult certResult = (CertResult) certResultData;
                // Without an Asan part the click does nothing.
                if (certResult.getAsan() != null) {
                    Intent intent = new Intent((Context) activity, (Class) WebViewActivity.class);
                    Asan asan = certResult.getAsan();
                    String fileUri = asan != null ? asan.getFileUri() : null;
                    // The web view receives the Asan file URI as url, a button-visible flag, the
                    // whole certificate result and the selected tax number.
                    intent.putExtra("url", fileUri)
                            .putExtra("isButtonVisible", true)
                            .putExtra("certResult", (Serializable) responseData);
                    String selectedTaxNumber = ((AsanCertificateSelectorActivity) activity).selectedTaxNumber;
                    // A missing tax number is sent as an empty string.
                    if (selectedTaxNumber == null) {
                        selectedTaxNumber = "";
                    }

                    intent.putExtra("selectedTaxNumber", (String) selectedTaxNumber);
                    Intrinsics.checkNotNullExpressionValue(intent, "Intent(this, WebViewActi\u2026ectedTaxNumber.orEmpty())");
                    ((AsanCertificateSelectorActivity) activity).startActivity(intent);
                }

                return;
            }
            case 8: {
                String pinCode = (String) target;
                WelcomeActivity activity = (WelcomeActivity) data;
                int defaultMode = 0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null or empty PIN code starts anonymous authentication keyed by the device's
                // Settings.Secure ANDROID_ID; any other value opens the PIN code screen.
                boolean pinCodeMissing = pinCode == null || pinCode.length() == 0;
                if (pinCodeMissing) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    String secureId = Settings.Secure.getString(contentResolver, "android_id");
                    UserManagementViewModel viewModel = activity.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
                    // The task runs in the view model's coroutine scope with default start, so it
                    // is cancelled when that view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (sc, cont) -> AuthAnonymousTaskKt.authAnonymousTask(viewModel, secureId, cont));
                } else {
                    activity.startActivity(new Intent((Context) activity, (Class) PinCodeActivity.class));
                }

                return;
            }
            // Kinds 9, 10, 11 and 15 pass the whole row item to their callback.
            case 9: {
                Function1 onClick = (Function1) target;
                CategoryPaymentItem item = (CategoryPaymentItem) data;
                int defaultIndex = CategoryPaymentAdapter.CategoryViewHolder.defaultIndex;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(item, "$item");
                onClick.invoke(item);
                return;
            }
            case 10: {
                Function1 onClick = (Function1) target;
                BillingParameterValue item = (BillingParameterValue) data;
                int viewType = BillingValueAdapter.TitleViewHolder.viewType;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(item, "$item");
                onClick.invoke(item);
                return;
            }
            case 11: {
                Function1 onClick = (Function1) target;
                PaymentOptionsResponse.UnUsedPrePaidService item = (PaymentOptionsResponse.UnUsedPrePaidService) data;
                int viewType = app.callbacks.UnusedServiceAdapter.ServiceViewHolder.viewType;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(item, "$item");
                onClick.invoke(item);
                return;
            }
            case 12: {
                Function3 onClick = (Function3) target;
                MerchantItem item = (MerchantItem) data;
                int viewType = 0;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(item, "$item");
                String displayName = item.getDisplayName();
                String category = item.getCategory();
                // The callback receives the id, display name and category in that order.
                onClick.invoke(item.getId(), displayName, category);
                return;
            }
            case 13: {
                Uri uri = (Uri) target;
                PaymentOrderFragment fragment = (PaymentOrderFragment) data;
                Intent intent = new Intent();
                // Builds an ACTION_SEND intent that carries the PDF URI as EXTRA_STREAM and starts
                // it directly, with no chooser.
                intent.setAction("android.intent.action.SEND");
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) uri);
                fragment.requireActivity().startActivity(intent);
                return;
            }
            case 14: {
                // The URI is read from its holder at click time, so a URI set after the listener
                // was made is still sent; a null URI makes the click do nothing.
                Ref.ObjectRef uriRef = (Ref.ObjectRef) target;
                PaymentOrderHopFragment fragment = (PaymentOrderHopFragment) data;
                Uri uri = (Uri) uriRef.element;
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable) uri);
                    fragment.requireActivity().startActivity(intent);
                }

                return;
            }
            case 15: {
                Function1 clickListener = (Function1) target;
                BudgetLevelItem item = (BudgetLevelItem) data;
                int viewType = BudgetLevelAdapter.BudgetLevelViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
                Intrinsics.checkNotNullParameter(item, "$item");
                clickListener.invoke(item);
                return;
            }
            default: {
                Function2 onClick = (Function2) target;
                PaymentTemplateItem template = (PaymentTemplateItem) data;
                int viewType = 0;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(template, "$template");
                // The template id and name are passed as two separate arguments.
                onClick.invoke(template.getTempId(), template.getTemplateName());
            }
        }
    }
}
