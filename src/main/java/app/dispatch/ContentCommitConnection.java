/*
 * Wraps an input connection so that rich content committed by a keyboard is offered first to a
 * CallbackDispatcher; the wrapped connection only sees the commit when the dispatcher returns
 * false.
 */
package app.dispatch;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final CallbackDispatcher callback;

    public ContentCommitConnection(final InputConnection delegate,
                                   final CallbackDispatcher callback) {
        super(delegate, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(final InputContentInfo inputContentInfo, final int flags,
                                 final Bundle opts) {
        // Below API 25, or when the info is null, the dispatcher gets null instead of a
        // ContentInfo; flags and options pass through unchanged.
        if (((CallbackDispatcher) callback).commitContent(inputContentInfo == null || Build.VERSION.SDK_INT < 25
                        ? null : new ContentInfo(new ContentInfo.Api25ContentInfo(inputContentInfo)),
                flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
