/*
 * Reacts to three kinds of responses for the company list screen, and observedType picks the
 * branch: 0 for a token response, 1 for the company list, and any other value for a response whose
 * success asks the view model to create a token. Every branch maps the Resource status the same
 * way: show progress, hide progress and show the error, or hide progress and take the success
 * path. The branches share the activity's companies list and selectedPosition. The default branch
 * reads the picked company, so branch 1 must have filled that list first.
 */
package app.company;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PrefsProvider;
import app.corporate.remote.Resource;
import com.google.gson.GsonBuilder;
import session.PaymentPathProvider;
import status.ResultStatus;

import az.unibank.mbanking.corporate.data.model.CompanyItem;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;
import az.unibank.mbanking.corporate.ui.other.CompanyListActivity;

import java.util.Collection;
import java.util.List;

public final class CompanyListObserver implements Observer {
    /**
     * Fixed at construction: 0 selects the token branch, 1 selects the list branch, and any other
     * value selects the default branch.
     */
    public final int observedType;
    public final CompanyListActivity activity;

    public CompanyListObserver(CompanyListActivity activity, int observedType) {
        this.observedType = observedType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int observedType = this.observedType;
        CompanyListActivity activity = this.activity;
        switch (observedType) {
            case 0: {
                Resource response = (Resource) value;
                int index = CompanyListActivity.DEFAULT_INDEX;
                // 0: success, 1: error, 2: loading
                int status = ResultStatus.ordinal(response.status);
                // A status outside 0 to 2 fails every test, so the observer does nothing for it.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();
                        }
                    }
                    else {
                        activity.hideProgress();
                        activity.showErrorResponse(response.error);
                    }
                }
                else {
                    activity.hideProgress();

                    Object data = response.data;
                    // A success with null data only hides progress and stays on this screen.
                    if (data != null) {
                        UserToken userToken = (UserToken) data;
                        // The token is saved before the PIN screen starts. finish() then closes
                        // the list screen after the launch.
                        PaymentPathProvider.saveToken(userToken);
                        activity.startActivity(new Intent(activity, PinCodeActivity.class).addFlags(67108864).addFlags(32768).addFlags(268435456));
                        activity.finish();
                    }
                }
                return;
            }
            case 1: {
                Resource response = (Resource) value;
                int index = CompanyListActivity.DEFAULT_INDEX;
                int status = ResultStatus.ordinal(response.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();
                        }
                    }
                    else {
                        activity.hideProgress();
                        activity.showErrorResponse(response.error);
                    }
                }
                else {
                    activity.hideProgress();
                    Object data = response.data;
                    // A null or empty list keeps whatever companies the activity already held. The
                    // adapter below is still rebuilt from that list.
                    if (data != null && !((Collection) data).isEmpty()) {
                        activity.companies = (List) data;
                    }
                    ((RecyclerView) activity.binding.tabsRef).setLayoutManager(new LinearLayoutManager(activity));
                    ((RecyclerView) activity.binding.tabsRef).setAdapter(new CompanyListAdapter(activity.companies, activity));
                }
                return;
            }
            default: {
                Resource response = (Resource) value;
                int index = CompanyListActivity.DEFAULT_INDEX;
                int status = ResultStatus.ordinal(response.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();
                        }
                    }
                    else {
                        activity.hideProgress();
                        activity.showErrorResponse(response.error);
                    }
                }
                else {
                    activity.hideProgress();
                    PrefsProvider.getSecondaryPrefs().put(Boolean.FALSE, "isFcmTokenSent");
                    // selectedPosition must index into companies. If the list is empty or the
                    // position is out of range, get() throws.
                    CompanyItem companyItem = activity.companies.get(activity.selectedPosition);
                    UserManagementViewModel viewModel = activity.getViewModel();
                    String registrationToken = PrefsProvider.getPrimaryPrefs().getValueString("RegistrationToken");
                    // The stored registration token is a JSON string, so Gson removes its quotes
                    // before the prefix is added. For example, the stored text "abc" with quotes
                    // becomes Bearer abc.
                    String bearer = "Bearer " + new GsonBuilder().create().fromJson(registrationToken, String.class);
                    String userId = PaymentPathProvider.getUserId();
                    // A missing user id and a missing TIN are both sent as empty strings rather
                    // than null.
                    String userIdOrEmpty = userId == null ? "" : userId;
                    String tin = companyItem.getTin();
                    viewModel.createToken(bearer, userIdOrEmpty, tin != null ? tin : "");
                }
                return;
            }
        }
    }
}
