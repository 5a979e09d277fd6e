package md

import zd.h_2
import zd.j_2

internal class c0_2(
    val c: v_2,
    val b: j_2
) : e0_2() {
    override fun c(sink: h_2) {
        sink.K(b)
    }

    /**
     * The Int from b.i() is widened to Long to match a().
     */
    override fun a(): Long = b.i().toLong()

    override fun b(): v_2 = c
}
