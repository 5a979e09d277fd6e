package app.image

import android.graphics.drawable.Drawable

/**
 * Receives the drawables produced while an image is loaded.
 */
interface DrawableCallback {
    /**
     * Every drawable passed to these callbacks is nullable and must be handled as such.
     */
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onResourceReady(resource: Drawable?)
    fun onLoadStarted(placeholderDrawable: Drawable?)
}
