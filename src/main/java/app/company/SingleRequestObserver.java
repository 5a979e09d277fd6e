/*
 * Observer bound to an OthersFragment that handles two streams, chosen by eventType. Type 0
 * receives a Boolean loading flag and shows or hides a progress dialog. Any other type receives a
 * request status string and opens SingleActivity with it as the requestStatus extra.
 */
package app.company;

import android.content.Intent;

import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.clean.ui.SingleActivity;

public final class SingleRequestObserver implements Observer {
    public final int eventType;
    public final OthersFragment fragment;

    public SingleRequestObserver(OthersFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object nullableEvent) {
        int eventType = this.eventType;
        OthersFragment fragment = this.fragment;
        switch (eventType) {
            case 0: {
                Boolean isLoading = (Boolean) nullableEvent;
                int flag = OthersFragment.DEFAULT_FLAG;
                // The value is unboxed here, so this stream must deliver true or false, never
                // null.
                if ((boolean) isLoading) {
                    fragment.showProgressDialog();
                }
                else {
                    fragment.hideProgressDialog();
                }
                break;
            }
            default: {
                String status = (String) nullableEvent;
                int flag = OthersFragment.DEFAULT_FLAG;
                // A null status is ignored. Each non-null value starts a new SingleActivity.
                if (status != null) {
                    final Intent intent = new Intent(fragment.requireContext(), SingleActivity.class);
                    intent.putExtra("requestStatus", status);
                    fragment.startActivity(intent);
                }
                break;
            }
        }
    }
}
