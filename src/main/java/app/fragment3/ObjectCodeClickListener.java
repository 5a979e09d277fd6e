/*
 * One click listener serves four object code screen buttons, chosen by caseIndex: 0 clears the
 * object code, 1 sends the entered code and shop name for validation, and 2 or any other value
 * opens a file select dialog as a child of the fragment.
 */
package app.fragment3;

import android.view.View;

import app.fileselect.FileSelectDialogFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment;
import app.ui.binding.FormScreenBinding;

public final class ObjectCodeClickListener implements View.OnClickListener {

    public final ObjectCodeFragment fragment;
    public final int caseIndex;

    public ObjectCodeClickListener(ObjectCodeFragment fragment, int caseIndex) {
        this.fragment = fragment;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                fragment.getViewModel().onIntent(ObjectCodeIntent.ClearObjectCode.INSTANCE);
                break;
            }
            case 1: {
                // String.valueOf turns a null text into the string "null" rather than failing.
                String str = String.valueOf(fragment.getBinding().objectCodeInputItem.getText());
                String str2 = String.valueOf(fragment.getBinding().inputShopName.getText());
                fragment.getViewModel().onIntent(new ObjectCodeIntent.ValidationObjectCode(str, str2));
                break;
            }
            case 2: {
                new FileSelectDialogFragment(new SelectTypeHandler(fragment), false).show(fragment.getChildFragmentManager(), FileSelectDialogFragment.class.getName());
                break;
            }
            default: {
                // Unlike case 2, this dialog gets a SelectOptionHandler and true for its flag.
                new FileSelectDialogFragment(new SelectOptionHandler(fragment), true).show(fragment.getChildFragmentManager(), FileSelectDialogFragment.class.getName());
            }
        }
    }
}
