/*
 * Wraps a Throwable in a serializable Failure. exceptionOrNull returns the wrapped exception when
 * given a Failure, and null for any other object, including null.
 */
package app.telrivio

import java.io.Serializable

class Result<T> : Serializable {
    companion object {
        fun exceptionOrNull(obj: Any?): Throwable? {
            return if (obj is Failure) obj.exception else null
        }
    }

    class Failure(
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && this.exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
