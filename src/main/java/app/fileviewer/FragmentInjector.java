package app.fileviewer;

/**
 * Injects dependencies into an image viewer fragment; HiltFragment calls it on first attach.
 */
public interface FragmentInjector {

    void inject(ImageViewerFragment fragment);
}
