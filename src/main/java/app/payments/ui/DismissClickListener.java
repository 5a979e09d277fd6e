/*
 * Dismisses the custom dialog of a TemplateDetailFragment when a view is clicked. The fragment and
 * a clickId are fixed at construction. onClick switches on clickId, but case 0 and the default
 * both call getCustomDialog().dismiss(), so every id gives the same result.
 */
package app.payments.ui;

import android.view.View;

import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment;

public final class DismissClickListener implements android.view.View.OnClickListener {

    public final int clickId;
    public final TemplateDetailFragment fragment;

    public DismissClickListener(TemplateDetailFragment templateDetailFragment, int i) {
        this.clickId = i;
        this.fragment = templateDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateDetailFragment owner = this.fragment;
        switch (this.clickId) {
            case 0: {
                int i = TemplateDetailFragment.INITIAL_STATE;
                // Throws at once if the fragment reference is null, before getCustomDialog is
                // reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getCustomDialog().dismiss();
                return;
            }
            default: {
                int i = TemplateDetailFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getCustomDialog().dismiss();
                return;
            }
        }
    }
}
