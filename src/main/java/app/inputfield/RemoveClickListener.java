/*
 * Click listener that passes a fixed list position to a Kotlin callback when its view is clicked.
 * The variant field selects a switch branch, and every branch invokes the callback with the same
 * stored position.
 */
package app.inputfield;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RemoveClickListener implements View.OnClickListener {
    public final int variant;
    public final Function1 onRemoveClick;
    public final int position;

    public RemoveClickListener(Function1 onRemoveClick, int position, int variant) {
        this.variant = variant;
        this.onRemoveClick = onRemoveClick;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.onRemoveClick.invoke(Integer.valueOf(this.position));
                return;
            default:
                int viewType = InputAdapter.MaskInputViewHolder.viewType;
                this.onRemoveClick.invoke(Integer.valueOf(this.position));
                return;
        }
    }
}
