/*
 * Observes two streams for the activity-code fragment, and the kind number picks which one. Kind 0
 * receives UiState values and turns each into one UI effect. Loading toggles progress, Empty
 * forwards the userName argument to the object-code screen, and a success fills the description
 * and replaces the adapter items. File lists fill the file view, errors show a dialog, Completed
 * pops back to the personal-info screen and Cancelled shows a toast. Any other kind receives an
 * activities list and navigates with it to the add-activity screen.
 */
package activitycode.coroutines;

import android.os.BaseBundle;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import app.activity.model.ActivitiesModel;
import app.activity.model.ActivityCodeModel;
import app.filelist.FileModel;
import app.navigation.NavigationUtils;
import app.ui.binding.PaymentFormBinding;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ActivityCodeObserver implements Observer {
    public final int kind;
    public final ActivityCodeFragment fragment;

    public ActivityCodeObserver(final ActivityCodeFragment fragment, final int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                // The cast assumes only UiState values reach a kind-0 observer; any other value
                // throws ClassCastException here.
                UiState state = (UiState) o;
                int initialState = ActivityCodeFragment.INITIAL_STATE;
                if (state instanceof UiState.Loading) {
                    fragment.setProgressVisible(((UiState.Loading) state).isLoading());
                } else if (state instanceof UiState.Empty) {
                    BaseBundle arguments = fragment.getArguments();
                    // Missing arguments or a missing key pass null on as the userName argument.
                    final String userName = arguments != null ? arguments.getString("userName") : null;
                    FragmentKt.findNavController(fragment).navigate(R.id.action_activityCodeFragment_to_objectCodeFragment, BundleKt.bundleOf(new Pair[]{new Pair<>("userName", userName)}), (NavOptions) null);
                } else {
                    if (state instanceof UiState.ActivityCodeSuccess) {
                        ActivityCodeModel activityCode = ((UiState.ActivityCodeSuccess) state).getActivityCode();
                        String description = activityCode != null ? activityCode.getDescription() : null;
                        // A null model or null description clears the field instead of leaving old
                        // text in it.
                        fragment.getBinding().descriptionInputItem.setText(description == null ? "" : description);
                        ActivityCodeModel activityCodeModel = ((UiState.ActivityCodeSuccess) state).getActivityCode();
                        List<ActivitiesModel> activities = activityCodeModel != null ? activityCodeModel.getActivities() : null;
                        // A null activities list leaves the adapter's current rows untouched.
                        if (activities != null) {
                            ActivityCodeAdapter adapter = fragment.getActivityCodeAdapter();
                            // The new items are copied into the adapter's own list, so the adapter
                            // keeps the same list instance. notifyDataSetChanged then redraws
                            // every row because no finer change is known.
                            ArrayList activityList = new ArrayList(activities);
                            ArrayList items = adapter.getItems();
                            items.clear();
                            items.addAll(activityList);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (state instanceof UiState.ActivityCodeFiles) {
                        List<FileModel> files = ((UiState.ActivityCodeFiles) state).getFiles();
                        // The list ends the load it answers, also when its Loading(false) was not seen.
                        fragment.setProgressVisible(false);
                        fragment.getBinding().filesActivityCode.setFilesList(files);
                    } else if (state instanceof UiState.Error) {
                        // The dialog callback does nothing and only returns Unit.
                        fragment.showErrorDialog(((UiState.Error) state).getError(), () -> kotlin.Unit.INSTANCE);
                    } else if (state instanceof UiState.Completed) {
                        // Returns through the shared navigation helper to the personal-info
                        // destination rather than just the previous screen.
                        NavigationUtils.popBackStack(FragmentKt.findNavController(fragment), R.id.personalInfoFragment, true);
                    } else if (state instanceof UiState.Cancelled) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.file_downloaded), 0).show();
                    }
                }

                break;
            }
            default: {
                // Here the posted value is the activities list itself, passed on as the activities
                // argument; a null list fails the not-null check before any navigation.
                List activities = (List) o;
                int initialState = ActivityCodeFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(activities, "it");
                FragmentKt.findNavController(fragment).navigate(R.id.action_activityCodeFragment_to_addActivityCodeFragment, BundleKt.bundleOf(new Pair[]{new Pair<>("activities", activities)}), (NavOptions) null);
            }

        }

    }
}
