/*
 * Text label drawn on a tinted rounded background with an optional leading dot. Both colours are
 * colour resource ids, read from XML attributes in the constructor or assigned later, and each
 * setter retints its drawable, reattaches it and redraws the view.
 */
package az.unibank.mbanking.corporate.clean.uikit.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import az.unibank.mbanking.corporate.R

import androidx.core.content.ContextCompat

import com.google.android.material.textview.MaterialTextView

class StatusView : MaterialTextView {

    /**
     * mutate() gives this view its own drawable state, so tinting here does not change other views
     * that load the same drawable resource.
     */
    private val backgroundDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.round_back)?.mutate()
    private val dotDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.dot_orange)?.mutate()

    var backgroundColorRes = 0

        set(value) {
            field = value
            backgroundDrawable?.setTintList(ContextCompat.getColorStateList(context, field))
            background = backgroundDrawable
            invalidate()
        }

    var dotColorRes = 0
        set(value) {
            field = value
            dotDrawable?.setTint(ContextCompat.getColor(context, field))
            setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null)
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0)
            ta.getResourceId(0, 0).let { if (it != 0) backgroundColorRes = it }
            ta.getResourceId(1, 0).let { if (it != 0) dotColorRes = it }
            ta.recycle()
        }
        // Assigning the properties above already ran their setters, and this block makes sure the
        // rounded background is attached, left untinted, even when no background colour attribute
        // is given.
        if (backgroundColorRes != 0) {
            backgroundDrawable?.setTintList(ContextCompat.getColorStateList(context, backgroundColorRes))
        }
        background = backgroundDrawable
        invalidate()
    }
}
