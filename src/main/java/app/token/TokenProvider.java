package app.token;

import com.google.android.gms.tasks.Task;

/**
 * Exposes the token and the id, each as a Task.
 */
public interface TokenProvider {
    Task getToken();
    Task getId();
}
