package app.image

import android.view.View
import android.widget.ImageView

/**
 * A [DrawableCallback] that is backed by an [ImageView].
 */
interface ImageTarget<Z : View?> : DrawableCallback {
    /**
     * Nullable, so callers must check it before setting a drawable.
     */
    val imageView: ImageView?
}
