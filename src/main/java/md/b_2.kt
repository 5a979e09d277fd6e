package md

interface b_2 {
    fun b(resp: f0_2)

    companion object {
        // @JvmField makes j a static field on b_2, read without a getter.
        @JvmField
        val j = jb.l_2()
    }
}
