package gd

/**
 * Joins this package's a_2 and pc's a_2 over the same R.
 */
interface c_2<R> : a_2<R>, pc.a_2<R>
