/*
 * Observer for the card PIN change screen that handles one of two LiveData streams, chosen by
 * kind: the birth date lookup or the PIN change request. For each Resource, ResultStatus ordinal 0
 * is treated as success, 1 as error and 2 as loading, and the fragment's progress dialog is hidden
 * or shown to match. Errors go to handleErrorResponse with no extra handler. A birth date success
 * stores the birth year in the fragment's tin field. A PIN change success navigates to the OTP
 * screen. Any throwable is rethrown unchecked.
 */
package app.cardpin;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.corporate.remote.Resource;
import app.dialog2.AppUtils;
import kotlin.Pair;
import databinding.FragmentChangeCardPinBinding;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.CardPinChangeResponse;
import az.unibank.mbanking.corporate.data.model.GetBirthDateResponse;
import az.unibank.mbanking.corporate.ui.card.changepin.ChangeCardPinFragment;

import kotlin.jvm.internal.Intrinsics;

import status.ResultStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class CardPinChangeObserver implements Observer {
    // 0: birth date response, otherwise the PIN change response
    public final int kind;
    /**
     * The screen whose binding, dialogs, tin, card and PIN this observer reads and writes.
     */
    public final ChangeCardPinFragment fragment;

    public CardPinChangeObserver(ChangeCardPinFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ChangeCardPinFragment fragment = this.fragment;
        try {
            if (kind == 0) {
                Resource<GetBirthDateResponse> resource = (Resource<GetBirthDateResponse>) value;
                // Ordinals other than 0, 1 and 2 fall through with no action.
                int status = ResultStatus.ordinal(resource.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    FragmentChangeCardPinBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    // Focus is requested now and again after 100 ms, so the code field still ends
                    // up focused once the progress dialog is dismissed.
                    binding.inputOtp.requestCodeFocus();
                    // Focuses the code field again 100 ms later, once the dialog has gone.
                    binding.inputOtp.postDelayed(binding.inputOtp::requestCodeFocus, 100L);
                    GetBirthDateResponse birthDate = (GetBirthDateResponse) resource.data;
                    String date = null;
                    // A null response body is handled like a missing date.
                    String birthDateText = (Objects.isNull(birthDate)) ? null : birthDate.getBirthDate();
                    // A null or empty date gives an empty string. Otherwise the text is parsed
                    // with the shared ISO format, and only the year is kept.
                    if (!(birthDateText == null || birthDateText.length() == 0)) {
                        Date parsedDate = AppUtils.INSTANCE.getIsoDateFormat().parse(birthDateText);
                        if (parsedDate != null) {
                            // Only the year survives; a date that parses to 14 May 1990 becomes
                            // "1990", formatted with the device's default locale.
                            date = new SimpleDateFormat("yyyy", Locale.getDefault()).format(parsedDate);
                        }
                    } else {
                        date = "";
                    }
                    // Covers a parse that returned null, so tin is never left null.
                    if (date == null) {
                        date = "";
                    }
                    // tin ends up holding either the year or an empty string.
                    fragment.tin = date;
                } else if (status == 1) {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(resource.error, null);
                } else if (status == 2) {
                    fragment.showProgressDialog();
                }
            } else {
                Resource<CardPinChangeResponse> resource = (Resource<CardPinChangeResponse>) value;
                int status = ResultStatus.ordinal(resource.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    // Three arguments for the OTP screen: the key from the response (null if the
                    // body is null), the fragment's card and the entered PIN.
                    Pair<String, ?>[] arrayOfPair = new Pair[3];
                    CardPinChangeResponse cardPinChangeResponse = (CardPinChangeResponse) resource.data;
                    String key = Objects.isNull(cardPinChangeResponse) ? null : cardPinChangeResponse.getKey();
                    Pair<String, String> pair = new Pair<>("key", key);
                    arrayOfPair[0] = pair;
                    arrayOfPair[1] = new Pair("card", fragment.card);
                    arrayOfPair[2] = new Pair("pinCodeString", fragment.pinCode);
                    Bundle args = androidx.core.os.BundleKt.bundleOf(arrayOfPair);
                    // Uses the action from the confirm screen to the OTP screen, with no
                    // navigation options.
                    navController.navigate(R.id.action_confirmCardPinFragment_to_changePinOtpFragment, args, null);
                } else if (status == 1) {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(resource.error, null);
                } else if (status == 2) {
                    fragment.showProgressDialog();
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw only ends the catch block; callers receive
            // the original exception type, not a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a date ParseException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable propagates
        // untouched.
        throw (T) thrown;
    }
}
