package transition

import coil.request.ImageResult
import coil.transition.TransitionTarget

/**
 * Decides how a loaded image result is delivered to a target.
 */
interface Transition {

    /**
     * Applies the [result] to the [target].
     */
    fun transition(target: TransitionTarget, result: ImageResult)
}
