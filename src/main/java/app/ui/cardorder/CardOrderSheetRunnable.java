/*
 * Runs one of two bottom-sheet actions on a CardOrderFragment's layout, chosen by the mode given
 * at construction. Mode 0 moves the sheet held in the content binding's bottomSheetContainer to
 * state 3. Any other mode sets the sheet's peek height from the current view heights.
 */
package app.ui.cardorder;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.CardOrderContentBinding;
import app.ui.binding.MultiLayoutBinding2;

import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CardOrderSheetRunnable implements Runnable {
    /**
     * 0 picks the expand branch, and every other value, negative ones included, picks the resize
     * branch.
     */
    public final int mode;

    public final CardOrderFragment fragment;

    public CardOrderSheetRunnable(CardOrderFragment cardOrderFragment, int mode) {
        this.mode = mode;
        this.fragment = cardOrderFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CardOrderFragment cardOrderFragment = this.fragment;
        switch (mode) {
            case 0:
                // Expands the bottom sheet unless it is already in state 3.
                int expandRequestCode = CardOrderFragment.REQUEST_CODE;
                MultiLayoutBinding2 cardOrderContentBinding = cardOrderFragment.binding;
                // The casts expect firstView to hold a CardOrderContentBinding whose
                // bottomSheetContainer is a LinearLayout. Anything else throws ClassCastException
                // here.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((LinearLayout) ((CardOrderContentBinding) cardOrderContentBinding.firstView).bottomSheetContainer);
                if (bottomSheetBehavior.getState() != 3) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            default:
                // Hands the sheet the root height minus the height of the content below it.
                int resizeRequestCode = CardOrderFragment.REQUEST_CODE;
                MultiLayoutBinding2 containerBinding = cardOrderFragment.binding;
                BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((LinearLayout) ((CardOrderContentBinding) containerBinding.firstView).bottomSheetContainer);
                MultiLayoutBinding2 rootBinding = cardOrderFragment.binding;
                // Heights are read when run executes. Before layout both are 0, and the peek
                // height becomes 0.
                int height = ((CoordinatorLayout) rootBinding.rootGroup).getHeight();
                MultiLayoutBinding2 contentBinding = cardOrderFragment.binding;
                // Example: a root of 1600 px and a secondView of 400 px give a peek height of 1200
                // px.
                sheetBehavior.setPeekHeight(height - ((LinearLayout) contentBinding.secondView).getHeight());
                return;
        }
    }
}
