/*
 * Singleton whose only behaviour is printing itself as kotlin.Unit.
 */
package app.telrivio

object Unit {
    override fun toString() = "kotlin.Unit"
}
