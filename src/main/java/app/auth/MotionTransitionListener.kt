package app.auth

import androidx.constraintlayout.motion.widget.MotionLayout
import az.unibank.mbanking.corporate.R

class MotionTransitionListener : MotionLayout.h_2 {
    override fun a() {}
    override fun b() {}
    override fun d() {}

    override fun c(
        id: Int,
        layout: MotionLayout
    ) {
        // Each constraint set leads to the next state; the unregistered set 2 variant also reaches
        // state_3.
        when (id) {
            R.id.constraint_set_0 -> layout.G(R.id.state_1)
            R.id.constraint_set_1 -> layout.G(R.id.state_2)
            R.id.constraint_set_2 -> layout.G(R.id.state_3)
            R.id.constraint_set_2_unregistered -> layout.G(R.id.state_3)
            R.id.constraint_set_3 -> layout.G(R.id.state_4)
            R.id.constraint_set_4 -> layout.G(R.id.state_5)
            R.id.constraint_set_5 -> layout.F()
        }
    }
}
