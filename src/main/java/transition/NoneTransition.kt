/*
 * Applies a Coil image result with no animation, passing a success's drawable to the target's
 * onSuccess and an error's drawable to onError.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.TransitionTarget

/** A [Transition] that sets the drawable directly on the [target]. */
object NoneTransition : Transition {

    override fun transition(target: TransitionTarget, result: ImageResult) {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
