/*
 * Gives each thread its own java.util.Random, created on that thread's first access.
 */
package random

import java.util.Random

public class ThreadLocalRandomSource : RandomSource() {
    private val storage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random get() = storage.get()
}
