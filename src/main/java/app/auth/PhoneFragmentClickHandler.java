/*
 * Handles the buttons of the phone-entry fragment, and the kind fixed at construction picks one of
 * five actions. Kind 0 forwards to the host activity's back handling. Kind 1 checks the phone and
 * identifier fields and starts authentication. Kinds 2 and 3 each open a fixed external help page,
 * and any other kind opens the terms page in WebViewActivity. Checking and request-building both
 * read the view binding, and each checkNotNull throws if the binding is gone. The radio selection
 * sets the required identifier length and also picks which view model task runs.
 */
package app.auth;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AuthReqBody;
import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;

import app.ui.binding.ActivityRequisitesBinding;
import app.dialog2.AppUtils;
import br.com.sapereaude.maskedEditText.MaskedEditText;

import java.text.SimpleDateFormat;
import java.util.Properties;

// Click listener for PhoneFragment; kind selects the button handled.
public final class PhoneFragmentClickHandler implements View.OnClickListener {
    public final int kind;
    public final PhoneFragment fragment;

    public PhoneFragmentClickHandler(PhoneFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p) {
        switch (this.kind) {
            case 0:
                PhoneFragment owner = this.fragment;
                int defaultValue = PhoneFragment.DEFAULT_VALUE;
                // A detached fragment returns null here, and then the click does nothing.
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            case 1:
                PhoneFragment owner2 = this.fragment;
                int defaultValue2 = PhoneFragment.DEFAULT_VALUE;
                ActivityRequisitesBinding activityRequisitesBinding = owner2.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding);
                // getRawText returns the phone without the input mask's formatting, so the length
                // check below counts only the characters entered.
                String rawText = ((MaskedEditText) activityRequisitesBinding.phoneInput).getRawText();
                ActivityRequisitesBinding activityRequisitesBinding2 = owner2.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding2);
                // The identifier is taken as typed, without trimming, so spaces count toward the
                // required length.
                String idText = ((EditText) activityRequisitesBinding2.idInput).getText().toString();
                // Non-zero when the phone number and the user id / TIN are valid.
                int valid = 0;
                // Starts at 1 and drops to 0 only when the six-character check fails; it is then
                // copied into valid.
                int idValid = 1;
                // Fewer than 9 raw phone characters skips the identifier check and flags only the
                // phone field; for example, 8 digits leave valid at 0 and no request is sent.
                if (rawText.length() >= 9) {
                    ActivityRequisitesBinding activityRequisitesBinding3 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding3);
                    int checkedRadioButtonId = ((RadioGroup) activityRequisitesBinding3.radioGroup).getCheckedRadioButtonId();
                    ActivityRequisitesBinding activityRequisitesBinding4 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding4);
                    // The checked button sets the required identifier length: exactly 6 when
                    // radioButton is checked, exactly 10 otherwise; for example, a 10-character
                    // entry with radioButton checked fails.
                    if (checkedRadioButtonId == ((RadioButton) activityRequisitesBinding4.radioButton).getId()) {
                        if (idText.length() != 6) {
                            ActivityRequisitesBinding activityRequisitesBinding5 = owner2.getBinding();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding5);
                            ((EditText) activityRequisitesBinding5.idInput).setError(owner2.getString(R.string.invalid_user_id_message));
                            ActivityRequisitesBinding activityRequisitesBinding6 = owner2.getBinding();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding6);
                            ((EditText) activityRequisitesBinding6.idInput).requestFocus();
                            idValid = 0;
                        }
                        valid = idValid;
                    } else if (idText.length() != 10) {
                        ActivityRequisitesBinding activityRequisitesBinding7 = owner2.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding7);
                        ((EditText) activityRequisitesBinding7.idInput).setError(owner2.getString(R.string.invalid_tin_message));
                        ActivityRequisitesBinding activityRequisitesBinding8 = owner2.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding8);
                        ((EditText) activityRequisitesBinding8.idInput).requestFocus();
                    } else {
                        valid = 1;
                    }
                } else {
                    ActivityRequisitesBinding activityRequisitesBinding9 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding9);
                    ((MaskedEditText) activityRequisitesBinding9.phoneInput).setError(owner2.getString(R.string.invalid_phone_error));
                    ActivityRequisitesBinding activityRequisitesBinding10 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding10);
                    ((MaskedEditText) activityRequisitesBinding10.phoneInput).requestFocus();
                }
                // Only the path where every check passed gets here with valid non-zero; the fields
                // are read again from the binding rather than reusing rawText and idText.
                if (valid != 0) {
                    ActivityRequisitesBinding activityRequisitesBinding11 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding11);
                    int checkedRadioButtonId2 = ((RadioGroup) activityRequisitesBinding11.radioGroup).getCheckedRadioButtonId();
                    ActivityRequisitesBinding activityRequisitesBinding12 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding12);
                    // The same radio test now picks the request: with radioButton checked the
                    // plain authentication task runs, otherwise the OTP task runs, and both pass
                    // the identifier first and the phone second to AuthReqBody.build.
                    if (checkedRadioButtonId2 == ((RadioButton) activityRequisitesBinding12.radioButton).getId()) {
                        ActivityRequisitesBinding activityRequisitesBinding13 = owner2.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding13);
                        String rawText2 = ((MaskedEditText) activityRequisitesBinding13.phoneInput).getRawText();
                        ActivityRequisitesBinding activityRequisitesBinding14 = owner2.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding14);
                        String idText2 = ((EditText) activityRequisitesBinding14.idInput).getText().toString();
                        AuthReqBody body = new AuthReqBody().build(idText2, rawText2);
                        String tempToken = owner2.getTempToken();
                        // Without a temporary token nothing is sent and no error is shown, even
                        // though the checks passed.
                        if (tempToken != null) {
                            UserManagementViewModel mViewModel = owner2.getUser_management();
                            String bearerToken = "Bearer ".concat(tempToken);
                            // Launched in the view model's coroutine scope with the default start
                            // mode, so it is scheduled right away and tied to the view model's
                            // lifetime.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(mViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> AuthTaskKt.authTask(mViewModel, bearerToken, body, cont));
                            return;
                        }
                        return;
                    }
                    ActivityRequisitesBinding activityRequisitesBinding15 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding15);
                    String rawText3 = ((MaskedEditText) activityRequisitesBinding15.phoneInput).getRawText();
                    ActivityRequisitesBinding activityRequisitesBinding16 = owner2.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activityRequisitesBinding16);
                    String idText3 = ((EditText) activityRequisitesBinding16.idInput).getText().toString();
                    AuthReqBody body2 = new AuthReqBody().build(idText3, rawText3);
                    String tempToken2 = owner2.getTempToken();
                    if (tempToken2 != null) {
                        UserManagementViewModel mViewModel2 = owner2.getUser_management();
                        String bearerToken2 = "Bearer ".concat(tempToken2);
                        // Same launch as above but with the OTP task, used when radioButton is not
                        // the checked button.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(mViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> AuthWithOtpTaskKt.authWithOtpTask(mViewModel2, bearerToken2, body2, cont));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PhoneFragment owner3 = this.fragment;
                int defaultValue3 = PhoneFragment.DEFAULT_VALUE;
                ContextWrapper contextWrapper = (ContextWrapper) owner3.getContext();
                // Opens a fixed external help page through AppUtils.openUrl, using the fragment's
                // context.
                AppUtils.INSTANCE.openUrl(contextWrapper, "https://asanimza.az/asan-imza-az/2014/how-to-get-asan-imza_az/");
                return;
            case 3:
                PhoneFragment owner4 = this.fragment;
                int defaultValue4 = PhoneFragment.DEFAULT_VALUE;
                ContextWrapper contextWrapper2 = (ContextWrapper) owner4.getContext();
                // Same as kind 2, but with a different fixed page.
                AppUtils.INSTANCE.openUrl(contextWrapper2, "https://asanimza.az/asan-imza-az/2013/what-is-the-asan-imza/");
                return;
            default:
                PhoneFragment owner5 = this.fragment;
                int defaultValue5 = PhoneFragment.DEFAULT_VALUE;
                Intent intent = new Intent(owner5.getContext(), WebViewActivity.class);
                Properties properties = owner5.properties;
                // If properties was never set, the access exception below is thrown and no screen
                // opens.
                if (properties != null) {
                    // The URL is the baseUrl property with a fixed relative path appended
                    // directly, so baseUrl needs a trailing slash for the two to join correctly.
                    intent.putExtra("url", properties.getProperty("baseUrl") + "api/file-managment/terms-and-conditions");
                    // The title shown comes from privacy_policy_title and is passed under the
                    // title extra, next to url.
                    intent.putExtra("title", owner5.getString(R.string.privacy_policy_title));
                    owner5.startActivity(intent);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("properties");
                throw null;
        }
    }
}
