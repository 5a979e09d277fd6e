/*
 * Carries a content URI, its clip description and an optional link URI behind the ContentInfoImpl
 * interface, with the implementation picked by SDK level. On API 25 and up the data lives in a
 * platform InputContentInfo, so permission requests and getInfo reach that framework object. Below
 * API 25, plain fields hold the values, requestPermission does nothing and getInfo is null.
 */
package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfo {

    /**
     * Wraps an already adapted platform object, as ContentCommitConnection does when a keyboard
     * commits content.
     */
    public ContentInfo(Api25ContentInfo impl) {
        this.impl = impl;
    }

    public ContentInfo(
            Uri contentUri,
            ClipDescription description,
            Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25ContentInfo(contentUri, description, linkUri);
        } else {
            impl = new LegacyContentInfo(contentUri, description, linkUri);
        }
    }

    public final ContentInfoImpl impl;

    public interface ContentInfoImpl {

        ClipDescription getDescription();

        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    public static final class Api25ContentInfo implements ContentInfoImpl {

        public final InputContentInfo wrapped;

        public Api25ContentInfo(Uri contentUri,
                                ClipDescription description, Uri linkUri) {
            wrapped = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Takes an untyped object and casts it, so anything that is not an InputContentInfo throws
         * ClassCastException here rather than on first use.
         */
        public Api25ContentInfo(Object inputContentInfo) {
            wrapped = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return wrapped.getContentUri();
        }

        @Override
        public void requestPermission() {
            wrapped.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return wrapped.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return wrapped.getDescription();
        }

        @Override
        public Object getInfo() {
            // Returns the wrapped platform object itself, the same instance passed in or built by
            // the constructor.
            return wrapped;
        }
    }

    public static final class LegacyContentInfo implements ContentInfoImpl {

        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyContentInfo(Uri contentUri,
                                 ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        /**
         * A no-op: without a platform object there is no grant to request.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Object getInfo() {
            // Callers must handle null here, since no platform object exists on this path.
            return null;
        }
    }
}
