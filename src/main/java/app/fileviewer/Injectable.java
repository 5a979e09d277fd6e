package app.fileviewer;

/**
 * HiltDialogFragment casts its generated component to this type and calls injectMembers once.
 */
public interface Injectable {

    void injectMembers();
}
