package md

import java.io.File
import zd.h_2

internal class b0_2(
    val b: File,
    val c: v_2
) : e0_2() {
    override fun c(sink: h_2) {
        ee.a_2.v(b).use(sink::P)
    }

    /**
     * File.length() returns 0 when the file does not exist.
     */
    override fun a(): Long = b.length()

    override fun b(): v_2 = c
}
