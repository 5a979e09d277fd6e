/*
 * Runnable that sets a TextView's visibility when run. Kind 0 hides it as GONE (8), and any other
 * kind shows it as VISIBLE (0).
 */
package app.card.ui;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityRunnable implements Runnable {
    /**
     * Fixed at construction. Only 0 hides the view, so any other value, negatives included, makes
     * it visible.
     */
    public final int kind;
    public final TextView view;

    public VisibilityRunnable(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        TextView textView = this.view;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textView, "$textView");
                textView.setVisibility(8);
                return;
            default:
                Intrinsics.checkNotNullParameter(textView, "$textView");
                textView.setVisibility(0);
                return;
        }
    }
}
