package yc

import random.b_2
import random.c_2

public open class a_2 : xc.a_2() {
    public final override fun b(): c_2 {
        // A null level counts as 24; only levels below 24 use b_2.
        return if ((a_3.a ?: 24) < 24) {
            b_2()
        } else {
            ed.a_2()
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
