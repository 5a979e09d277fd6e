package app.callbacks

import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import az.unibank.mbanking.corporate.R
import com.squareup.picasso.Callback
import kotlin.math.max

/**
 * Picasso calls this after the load. onSuccess turns the image in the view into a circle.
 */
class CircularImageCallback(
    private val holder: MerchantAdapter.MerchantViewHolder
) : Callback {

    override fun onSuccess() {
        with(holder.imageView) {
            val bitmap = (drawable as BitmapDrawable).bitmap
            val roundedDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
                // Half the longer side, so a 120×80 bitmap gets a radius of 60.
                cornerRadius = max(bitmap.width, bitmap.height) / 2.0F
                // Set last, as a corner radius turns circular mode off; the circle then takes half
                // the shorter side, 40 for 120×80.
                isCircular = true
            }
            setImageDrawable(roundedDrawable)
        }
    }

    /**
     * A failed load ends on the same default icon as a missing URL.
     */
    override fun onError(e: Exception?) {
        holder.imageView.setImageResource(R.drawable.ic_default)
    }
}
