/*
 * Holds the injectable application in one final field typed as an Android Context.
 */
package app.context;

import android.content.Context;

import app.base.InjectableApplication;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(InjectableApplication application) {
        this.context = application;
    }
}
