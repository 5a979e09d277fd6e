package yc

import app.random.CurrentThreadRandom
import random.ThreadLocalRandomSource
import kotlin.random.Random

public open class a_2 {
    public fun b(): Random {
        // A null level counts as 24; only levels below 24 use ThreadLocalRandomSource.
        return if ((a_3.a ?: 24) < 24) {
            ThreadLocalRandomSource()
        } else {
            CurrentThreadRandom()
        }
    }

    // SDK level read by reflection; null when unavailable or not positive.
    public object a_3 {
        /**
         * runCatching turns a missing class or field into null; a non-Int value also becomes null.
         */
        val a: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf {
            it > 0
        }
    }
}
