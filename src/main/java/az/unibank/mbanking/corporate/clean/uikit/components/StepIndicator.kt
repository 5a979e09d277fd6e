/*
 * Three-step progress bar inflated from a layout. setStep colours step two, step three and the
 * lines leading to them green or grey. Only those two steps and two lines are looked up, so step
 * one keeps the look the layout gives it.
 */
package az.unibank.mbanking.corporate.clean.uikit.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import az.unibank.mbanking.corporate.R

class StepIndicator : LinearLayout {
    /**
     * Nullable because findViewById returns null when the layout lacks that id, and every update
     * then skips that view.
     */
    private val stepTwoImage: ImageView?
    private val stepThreeImage: ImageView?

    private val lineOneView: View?
    private val lineTwoView: View?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_step_indicator, this, true)

        stepTwoImage = findViewById(R.id.imageStepTwo)
        stepThreeImage = findViewById(R.id.imageStepThree)

        lineOneView = findViewById(R.id.lineOne)
        lineTwoView = findViewById(R.id.lineTwo)
    }

    /**
     * Steps up to the active one turn green and later ones grey. For example, 2 greens step two
     * and line one and greys step three and line two. Values above 3 return early and values below
     * 1 match no branch, so the display stays unchanged.
     */
    fun setStep(activeStep: Int) {
        if (activeStep > 3) {
            return
        }
        when (activeStep) {
            1 -> {
                setStepTwoState(false)
                setStepThreeState(false)
            }
            2 -> {
                setStepTwoState(true)
                setStepThreeState(false)
            }
            3 -> {
                setStepTwoState(true)
                setStepThreeState(true)
            }
        }
    }

    /**
     * Line two is coloured together with step three, the same way line one follows step two.
     */
    fun setStepThreeState(isActive: Boolean) {
        if (isActive) {
            stepThreeImage?.setImageResource(R.drawable.ic_step_active_green)
            lineTwoView?.setBackgroundResource(R.color.greenColor)
        } else {
            stepThreeImage?.setImageResource(R.drawable.ic_step_de_active_gray)
            lineTwoView?.setBackgroundResource(R.color.lineColor)
        }
    }

    fun setStepTwoState(isActive: Boolean) {
        if (isActive) {
            stepTwoImage?.setImageResource(R.drawable.ic_step_active_green)
            lineOneView?.setBackgroundResource(R.color.greenColor)
        } else {
            stepTwoImage?.setImageResource(R.drawable.ic_step_de_active_gray)
            lineOneView?.setBackgroundResource(R.color.lineColor)
        }
    }
}
