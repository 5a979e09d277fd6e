package app.auth

import androidx.constraintlayout.motion.widget.MotionLayout
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity

class MotionSetListener(private val activity: PinCodeActivity) : MotionLayout.h_2 {
    override fun a() {}
    override fun b() {}
    override fun d() {}

    override fun c(
        id: Int,
        layout: MotionLayout
    ) {
        // Same chain as MotionTransitionListener, but with no unregistered variant.
        when (id) {
            R.id.constraint_set_0 -> layout.G(R.id.state_1)
            R.id.constraint_set_1 -> layout.G(R.id.state_2)
            R.id.constraint_set_2 -> layout.G(R.id.state_3)
            R.id.constraint_set_3 -> layout.G(R.id.state_4)
            R.id.constraint_set_4 -> layout.G(R.id.state_5)
            // The last set also tells the activity that the PIN animation has ended, after F.
            R.id.constraint_set_5 -> {
                layout.F()
                activity.onPinAnimationEnd()
            }
        }
    }
}
