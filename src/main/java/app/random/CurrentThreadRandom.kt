/*
 * RandomSource whose random getter looks up ThreadLocalRandom for the calling thread on each read.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

class CurrentThreadRandom : RandomSource() {

    override val random: Random
        get() = ThreadLocalRandom.current()

}
