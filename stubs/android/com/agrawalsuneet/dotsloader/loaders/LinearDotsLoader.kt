// Stand-in for com.agrawalsuneet:dotsloader (not served here): a small working view with the
// members this app calls. It draws noOfDots dots in a row and moves the selected (larger, coloured)
// dot one step every animDur milliseconds, back and forth unless isSingleDir is set.
package com.agrawalsuneet.dotsloader.loaders

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LinearDotsLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var noOfDots = 8
    var animDur = 500
    var radius = 30
    var selRadius = 38
    var dotsDistance = 15
    var defaultColor = 0xFF9E9E9E.toInt()
    var selectedColor = 0xFF424242.toInt()
    var firstShadowColor = 0
    var secondShadowColor = 0
    var expandOnSelect = false
    var showRunningShadow = true
    var isSingleDir = true
    var isFwdDir = true
    var selectedDotPos = 1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val step = object : Runnable {
        override fun run() {
            if (isSingleDir) {
                selectedDotPos = if (selectedDotPos >= noOfDots) 1 else selectedDotPos + 1
            } else {
                if (isFwdDir) selectedDotPos++ else selectedDotPos--
                if (selectedDotPos >= noOfDots) isFwdDir = false
                if (selectedDotPos <= 1) isFwdDir = true
            }
            invalidate()
            postDelayed(this, animDur.toLong())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(step, animDur.toLong())
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val big = if (expandOnSelect) selRadius else radius
        val width = 2 * radius * noOfDots + dotsDistance * (noOfDots - 1) + 2 * (big - radius)
        setMeasuredDimension(width, 2 * big)
    }

    /**
     * Dots are painted only in the default and selected colours; showRunningShadow and both shadow
     * colours are never read in this stub, whereas the library draws running shadow dots in those
     * colours.
     */
    override fun onDraw(canvas: Canvas) {
        val big = if (expandOnSelect) selRadius else radius
        for (i in 1..noOfDots) {
            val cx = (big + (i - 1) * (2 * radius + dotsDistance)).toFloat()
            val selected = i == selectedDotPos
            paint.color = if (selected) selectedColor else defaultColor
            canvas.drawCircle(cx, big.toFloat(), (if (selected) big else radius).toFloat(), paint)
        }
    }
}
