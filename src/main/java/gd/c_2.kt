package gd

/**
 * Joins KCallable and Function over the same R.
 */
interface c_2<R> : kotlin.reflect.KCallable<R>, Function<R>
