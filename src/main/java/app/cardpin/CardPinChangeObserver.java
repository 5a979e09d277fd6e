package app.cardpin;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.corporate.remote.Resource;
import app.dialog2.AppUtils;
import app.telrivio.Pair;
import app.ui.binding.TabsLayoutBinding;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.CardPinChangeResponse;
import az.unibank.mbanking.corporate.data.model.GetBirthDateResponse;
import az.unibank.mbanking.corporate.ui.card.changepin.ChangeCardPinFragment;
import az.unibank.mbanking.corporate.ui.custom.InputOtp;

import checks.RuntimeChecks;

import status.ResultStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;

/**
 * Reacts to one of two LiveData resources on the change-PIN screen, chosen by kind. Status ordinal
 * 0 uses the data, 1 reports the error, 2 shows progress, and any other ordinal does nothing.
 */
public final class CardPinChangeObserver implements Observer {
    // 0: birth date response, otherwise the PIN change response
    public final int kind;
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
                // The observer is raw, so a value of another type fails here with a
                // ClassCastException.
                Resource<GetBirthDateResponse> resource = (Resource<GetBirthDateResponse>) value;
                int status = ResultStatus.ordinal(resource.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    TabsLayoutBinding binding = fragment.binding;
                    RuntimeChecks.checkNotNull(binding);
                    ((InputOtp) binding.pagerView).requestCodeFocus();
                    // Runs AccountDao on a new Timer thread 100 ms after the code field gets
                    // focus.
                    new Timer().schedule(new AccountDao(fragment), 100L);
                    SimpleDateFormat simpleDateFormat = AppUtils.apiDateFormat;
                    GetBirthDateResponse birthDate = (GetBirthDateResponse) resource.data;
                    String date = null;
                    String birthDateText = (Objects.isNull(birthDate)) ? null : birthDate.getBirthDate();
                    // A null response, null date or empty date leaves tin as "". Only a non-empty
                    // date is parsed, and a parse failure throws ParseException, which is rethrown
                    // unchecked below.
                    if (!(birthDateText == null || birthDateText.length() == 0)) {
                        Date parsedDate = AppUtils.apiDateFormat.parse(birthDateText);
                        if (parsedDate != null) {
                            // Only the yearFormat rendering of the API date is kept, not the full
                            // date.
                            date = AppUtils.yearFormat.format(parsedDate);
                        }
                    } else {
                        date = "";
                    }
                    if (date == null) {
                        date = "";
                    }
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
                    NavController navController = androidx.activity.j_2.h(fragment);
                    // These argument names must match what the OTP destination reads. The key is
                    // null when the response carries no data.
                    Pair<String, ?>[] arrayOfPair = new Pair[3];
                    CardPinChangeResponse cardPinChangeResponse = (CardPinChangeResponse) resource.data;
                    String key = Objects.isNull(cardPinChangeResponse) ? null : cardPinChangeResponse.getKey();
                    Pair<String, String> pair = new Pair<>("key", key);
                    arrayOfPair[0] = pair;
                    arrayOfPair[1] = new Pair("card", fragment.card);
                    arrayOfPair[2] = new Pair("pinCodeString", fragment.pinCode);
                    Bundle args = androidx.activity.j_2.d(arrayOfPair);
                    navController.navigate(R.id.action_confirmCardPinFragment_to_changePinOtpFragment, args, null);
                } else if (status == 1) {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(resource.error, null);
                } else if (status == 2) {
                    fragment.showProgressDialog();
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged instead of wrapping it, so callers see the
            // real exception type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a date ParseException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
