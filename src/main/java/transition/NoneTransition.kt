package transition

import result.ErrorResult
import result.ImageResult
import result.SuccessResult

/** A [Transition] that sets the drawable directly on the [target]. */
object NoneTransition : Transition {

    override fun transition(target: TransitionTarget, result: ImageResult) {
        // Used as a statement, so a result of any other type is silently ignored.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
