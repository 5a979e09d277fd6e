/*
 * Draws a loading indicator: a logo bitmap near the center and three dots of decreasing size on a
 * circular orbit, all in one color. onMeasure derives every size and the center from the view's
 * bounds. onDraw places the dots from the angle and scale fields on every frame. A single
 * AnimatorSet, whose children report to ProgressUpdateListener instances that receive this view,
 * starts when the view is attached or becomes visible. Detaching or hiding cancels the set and
 * restores the resting angles and scales.
 */
package bank.ui.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import az.unibank.mbanking.corporate.R
import bank.ui.progress.ProgressUpdateListener
import bank.ui.progress.RepeatingAnimatorListener
import kotlin.math.cos
import kotlin.math.sin

class ProgressUnibankView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * One paint is reused for the logo bitmap and all three dots, so they share the configured
     * color.
     */
    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The sizes below stay zero until onMeasure runs. The scale fields multiply them and rest at
     * 1.0.
     */
    var textSize: Float = 0f
    var textScale: Float = 1.0f
    var arcSize: Float = 0f
    var arc1Scale: Float = 1.0f
    var arc2Size: Float = 0f
    var arc2Scale: Float = 1.0f
    var arc3Size: Float = 0f
    var arc3Scale: Float = 1.0f
    var orbitRadius: Float = 0f
    var centerX: Int = 0
    var centerY: Int = 0
    /**
     * Angles are in degrees. A value of 270 puts a dot straight above the center, because the
     * canvas y axis grows downwards.
     */
    var angle1: Int = 270
    var angle2: Int = 270
    var angle3: Int = 270
    var color: Int = 0
    /**
     * The orbit's diameter is this fraction of the view's height.
     */
    val orbitScale: Float = 0.75f

    val animatorSet = AnimatorSet()
    /**
     * This listener is attached to animatorSet on each start and removed before each cancel.
     */
    internal val animatorListener = RepeatingAnimatorListener()

    init {
        animatorSet.cancel()

        // These are the same resting values that detaching and hiding restore.
        textScale = 1.0f
        arc1Scale = 1.0f
        arc2Scale = 1.0f
        arc3Scale = 1.0f
        angle1 = 270
        angle2 = 270
        angle3 = 270

        // Default color. A color attribute from the layout may replace it in the loop below.
        color = ContextCompat.getColor(context, R.color.colorAccent)

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressUnibankView, 0, 0
        )

        for (i in 0 until a.indexCount) {
            // Index 0 is the first attribute of the ProgressUnibankView styleable. Any other index
            // is ignored.
            when (val attr = a.getIndex(i)) {
                0 -> {
                    this.color = a.getColor(attr, this.color)
                }
            }
        }
        // The TypedArray has to be recycled once its values are read.
        a.recycle()
    }

    /**
     * Multiplying by 1.0 leaves each duration unchanged, so 450 stays 450 ms. Every duration and
     * delay in startAnimations passes through here.
     */
    fun scaleDuration(duration: Long) = (duration * 1.0f).toLong()

    fun startAnimations() {
        Log.d("ProgressUnibankView", "ProgressUnibankView start")
        // The children form one timeline by start delay. Three 450 ms rotations start at 0, 50 and
        // 100 ms. Scale changes run at 0, 550 and 850 ms. A second round of rotations starts at
        // 1150, 1200 and 1250 ms, with more scale changes at 1150, 1700 and 2000 ms. Three 300 ms
        // turns to 720 start at 2300 ms, so one pass lasts 2600 ms.
        val outerRotateAnimator = ValueAnimator.ofInt(INITIAL_VALUE, 360)
        outerRotateAnimator.interpolator = AccelerateDecelerateInterpolator()
        outerRotateAnimator.duration = scaleDuration(450)
        outerRotateAnimator.addUpdateListener(ProgressUpdateListener(this, 0))

        val innerRotateAnimator = ValueAnimator.ofInt(INITIAL_VALUE, 360)
        innerRotateAnimator.interpolator = AccelerateDecelerateInterpolator()
        innerRotateAnimator.duration = scaleDuration(450)
        innerRotateAnimator.startDelay = scaleDuration(50)
        innerRotateAnimator.addUpdateListener(ProgressUpdateListener(this, 8))

        val circleAnimator = ValueAnimator.ofInt(INITIAL_VALUE, 360)
        circleAnimator.interpolator = AccelerateDecelerateInterpolator()
        circleAnimator.duration = scaleDuration(450)
        circleAnimator.startDelay = scaleDuration(100)
        circleAnimator.addUpdateListener(ProgressUpdateListener(this, 9))

        val delayStartAnimator = ValueAnimator.ofFloat(1.0f, 0.6f)
        delayStartAnimator.interpolator = AccelerateDecelerateInterpolator()
        delayStartAnimator.duration = scaleDuration(300)
        delayStartAnimator.addUpdateListener(ProgressUpdateListener(this, 10))

        val arcScaleUpAnimator = ValueAnimator.ofFloat(1.0f, 1.2f)
        arcScaleUpAnimator.interpolator = AccelerateDecelerateInterpolator()
        arcScaleUpAnimator.duration = scaleDuration(300)
        arcScaleUpAnimator.startDelay = scaleDuration(550)
        arcScaleUpAnimator.addUpdateListener(ProgressUpdateListener(this, 11))

        val arcScaleDownAnimator = ValueAnimator.ofFloat(1.2f, 1.0f)
        arcScaleDownAnimator.interpolator = AccelerateDecelerateInterpolator()
        arcScaleDownAnimator.duration = scaleDuration(300)
        arcScaleDownAnimator.startDelay = scaleDuration(850)
        arcScaleDownAnimator.addUpdateListener(ProgressUpdateListener(this, 12))

        val delayEndAnimator = ValueAnimator.ofFloat(0.6f, 1.0f)
        delayEndAnimator.interpolator = AccelerateDecelerateInterpolator()
        delayEndAnimator.duration = scaleDuration(300)
        delayEndAnimator.startDelay = scaleDuration(850)
        delayEndAnimator.addUpdateListener(ProgressUpdateListener(this, 13))

        val rotateAnimator1 = ValueAnimator.ofInt(INITIAL_VALUE, 360)
        rotateAnimator1.interpolator = AccelerateDecelerateInterpolator()
        rotateAnimator1.duration = scaleDuration(450)
        rotateAnimator1.startDelay = scaleDuration(1150)
        rotateAnimator1.addUpdateListener(ProgressUpdateListener(this, 14))

        val rotateAnimator2 = ValueAnimator.ofInt(INITIAL_VALUE, 360)
        rotateAnimator2.interpolator = AccelerateDecelerateInterpolator()
        rotateAnimator2.duration = scaleDuration(450)
        rotateAnimator2.startDelay = scaleDuration(1200)
        rotateAnimator2.addUpdateListener(ProgressUpdateListener(this, 15))

        val rotateAnimator3 = ValueAnimator.ofInt(INITIAL_VALUE, 360)
        rotateAnimator3.interpolator = AccelerateDecelerateInterpolator()
        rotateAnimator3.duration = scaleDuration(450)
        rotateAnimator3.startDelay = scaleDuration(1250)
        rotateAnimator3.addUpdateListener(ProgressUpdateListener(this, 16))

        val shrinkAnimator1 = ValueAnimator.ofFloat(1.0f, 0.6f)
        shrinkAnimator1.interpolator = AccelerateDecelerateInterpolator()
        shrinkAnimator1.duration = scaleDuration(300)
        shrinkAnimator1.startDelay = scaleDuration(1150)
        shrinkAnimator1.addUpdateListener(ProgressUpdateListener(this, 1))

        val expandAnimator1 = ValueAnimator.ofFloat(1.0f, 1.2f)
        arcScaleUpAnimator.interpolator = AccelerateDecelerateInterpolator()
        expandAnimator1.duration = scaleDuration(300)
        expandAnimator1.startDelay = scaleDuration(1700)
        expandAnimator1.addUpdateListener(ProgressUpdateListener(this, 2))

        val shrinkAnimator2 = ValueAnimator.ofFloat(1.2f, 1.0f)
        shrinkAnimator2.interpolator = AccelerateDecelerateInterpolator()
        shrinkAnimator2.duration = scaleDuration(300)
        shrinkAnimator2.startDelay = scaleDuration(2000)
        shrinkAnimator2.addUpdateListener(ProgressUpdateListener(this, 3))

        val delayEndAnimator2 = ValueAnimator.ofFloat(0.6f, 1.0f)
        delayEndAnimator2.interpolator = AccelerateDecelerateInterpolator()
        delayEndAnimator2.duration = scaleDuration(300)
        delayEndAnimator2.startDelay = scaleDuration(2000)
        delayEndAnimator2.addUpdateListener(ProgressUpdateListener(this, 4))

        // Running from 0 to 720 ends after two full turns, at the same position as 0.
        val rotateToInitial = ValueAnimator.ofInt(INITIAL_VALUE, 720)
        rotateToInitial.interpolator = AccelerateDecelerateInterpolator()
        rotateToInitial.duration = scaleDuration(300)
        rotateToInitial.startDelay = scaleDuration(2300)
        rotateToInitial.addUpdateListener(ProgressUpdateListener(this, 5))

        val rotateToInitial2 = ValueAnimator.ofInt(INITIAL_VALUE, 720)
        rotateToInitial2.interpolator = AccelerateDecelerateInterpolator()
        rotateToInitial2.duration = scaleDuration(300)
        rotateToInitial2.startDelay = scaleDuration(2300)
        rotateToInitial2.addUpdateListener(ProgressUpdateListener(this, 6))

        val rotateToInitial3 = ValueAnimator.ofInt(INITIAL_VALUE, 720)
        rotateToInitial3.interpolator = AccelerateDecelerateInterpolator()
        rotateToInitial3.duration = scaleDuration(300)
        rotateToInitial3.startDelay = scaleDuration(2300)
        rotateToInitial3.addUpdateListener(ProgressUpdateListener(this, 7))

        // Clearing listeners first keeps animatorListener from being attached twice when the set
        // is started again.
        animatorSet.removeAllListeners()
        // Only the first call fills the set. Later calls restart those same children, and the
        // animators just built are not added.
        if (animatorSet.childAnimations.isEmpty()) animatorSet.playTogether(
            outerRotateAnimator,
            innerRotateAnimator,
            circleAnimator,
            delayStartAnimator,
            arcScaleUpAnimator,
            arcScaleDownAnimator,
            delayEndAnimator,
            rotateAnimator1,
            rotateAnimator2,
            rotateAnimator3,
            shrinkAnimator1,
            expandAnimator1,
            shrinkAnimator2,
            delayEndAnimator2,
            rotateToInitial,
            rotateToInitial2,
            rotateToInitial3
        )
        animatorSet.addListener(this.animatorListener)
        animatorSet.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The running check keeps attach and a visibility change from restarting a pass that is
        // already under way.
        if (!animatorSet.isRunning) {
            startAnimations()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("ProgressUnibankView", "ProgressUnibankView stop")
        // Listeners are removed before cancel, so animatorListener does not get the cancel and end
        // callbacks that cancel sends.
        animatorSet.removeAllListeners()
        animatorSet.cancel()

        // Returns the dots to the top of the orbit at normal size.
        textScale = 1.0f
        arc1Scale = 1.0f
        arc2Scale = 1.0f
        arc3Scale = 1.0f
        angle1 = 270
        angle2 = 270
        angle3 = 270

        // Redraws at once so the resting pose replaces the last animated frame.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The fill uses the transparent color with the default source-over mode, which leaves the
        // canvas pixels as they were.
        canvas.drawColor(resources.getColor(android.R.color.transparent))

        mPaint.color = color
        mPaint.textSize = this.textSize * this.textScale
        mPaint.textAlign = Paint.Align.CENTER

        mPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // The cast requires ic_u_logo to load as a VectorDrawable.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_u_logo) as VectorDrawable
        // The bitmap is 20 px smaller than the drawable's intrinsic width and height. It is drawn
        // with its top-left corner 20 px up and left of the center.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth - 20,
            drawable.intrinsicHeight - 20,
            Bitmap.Config.ARGB_8888
        )
        val drawableCanvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawableCanvas.width, drawableCanvas.height)
        drawable.draw(drawableCanvas)
        canvas.drawBitmap(
            bitmap, this.centerX.toFloat() - 20, this.centerY.toFloat() - 20,
            mPaint
        )

        // Each dot sits at the center plus orbitRadius times the cosine and sine of its angle. For
        // a height of 90 the radius is 33.75, so at 270 degrees the first dot is centered at
        // (centerX, centerY - 33.75) with a radius of 9 times arc1Scale.
        canvas.drawCircle(
            (this.centerX + this.orbitRadius * cos(
                Math.toRadians(
                    this.angle1.toDouble()
                )
            )).toFloat(),
            (this.centerY + this.orbitRadius * sin(
                Math.toRadians(
                    this.angle1.toDouble()
                )
            )).toFloat(),
            this.arcSize * this.arc1Scale / 2,
            mPaint
        )

        // Placed the same way as the first dot, using the second dot's angle, size and scale.
        canvas.drawCircle(
            (this.centerX + this.orbitRadius * cos(
                Math.toRadians(
                    this.angle2.toDouble()
                )
            )).toFloat(),
            (this.centerY + this.orbitRadius * sin(
                Math.toRadians(
                    this.angle2.toDouble()
                )
            )).toFloat(),
            arc2Size * arc2Scale / 2,
            mPaint
        )

        // The third and smallest dot, placed from angle3 with arc3Size and arc3Scale.
        canvas.drawCircle(
            (this.centerX + this.orbitRadius * cos(
                Math.toRadians(
                    this.angle3.toDouble()
                )
            )).toFloat(),
            (this.centerY + this.orbitRadius * sin(
                Math.toRadians(
                    this.angle3.toDouble()
                )
            )).toFloat(),
            arc3Size * arc3Scale / 2,
            mPaint
        )
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are taken from the specs whatever their mode.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Every size follows the height only. A height of 90 gives text size 54 and dots 18, 12
        // and 8 across, each two thirds of the one before.
        textSize = measuredHeight * 0.6f
        arcSize = measuredHeight * 0.2f
        arc2Size = measuredHeight * 0.13333334f
        arc3Size = measuredHeight * 0.08888889f

        // The center uses half the width for x and half the height for y.
        this.centerX = measuredWidth / 2
        this.centerY = measuredHeight / 2

        // A height of 90 gives 90 * 0.75 / 2 = 33.75.
        this.orbitRadius = measuredHeight * this.orbitScale / 2

        setMeasuredDimension(measuredWidth, measuredHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // VISIBLE starts the sequence unless it is already running. GONE and INVISIBLE stop it and
        // reset the pose in the same way as onDetachedFromWindow.
        when (visibility) {
            VISIBLE -> {
                if (!animatorSet.isRunning) {
                    startAnimations()
                }
            }
            GONE, INVISIBLE -> {
                Log.d("ProgressUnibankView", "ProgressUnibankView stop")
                // Removing listeners before cancel keeps animatorListener from seeing this stop.
                animatorSet.removeAllListeners()
                animatorSet.cancel()

                textScale = 1.0f
                arc1Scale = 1.0f
                arc2Scale = 1.0f
                arc3Scale = 1.0f
                angle1 = 270
                angle2 = 270
                angle3 = 270

                // Redraws so the resting pose shows at once instead of the last animated frame.
                invalidate()
            }
        }
    }
}
