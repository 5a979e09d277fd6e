package app.telrivio

/**
 * Describes one fixed version, so every instance equals CURRENT.
 */
class KotlinVersion : Comparable<KotlinVersion> {
    val major: Int = 1
    val minor: Int = 6
    val patch: Int = 21
    private val version: Int = 67093

    /**
     * Compares this Kotlin version with the specified [other] version for order.
     * Returns zero if this version is equal to the [other] version,
     * a negative number if this version is less than the specified version,
     * or a positive number if this version is greater than the specified version.
     */
    override fun compareTo(other: KotlinVersion): Int {
        // Ordering uses only version, not major, minor or patch. Here this is always zero, since
        // every instance holds the same value.
        return this.version - other.version
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is KotlinVersion) && (this.version == other.version))
    }

    override fun hashCode(): Int {
        return version
    }

    /**
     * Built from major, minor and patch, independent of version.
     */
    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT: KotlinVersion = KotlinVersion()
    }
}
