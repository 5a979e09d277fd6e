/*
 * Contract for any value that reports a Status from the gms common API.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
