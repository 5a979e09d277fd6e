/*
 * Abstract source of random integers. Its companion can be used as RandomBase itself and forwards
 * nextInt to an inner instance that draws from Kotlin's default Random.
 */
package random

import java.io.Serializable

public abstract class RandomBase {
    /**
     * Default instance, backed by the platform's random implementation.
     */
    public companion object Default : RandomBase(), Serializable {
        internal val defaultImpl: RandomBase = object : RandomBase() { override fun nextInt(): Int = kotlin.random.Random.nextInt() }

        override fun nextInt(): Int = defaultImpl.nextInt()
    }

    public abstract fun nextInt(): Int
}
