/*
 * A singleton whose only behaviour is printing as kotlin.Unit.
 */
package e

public object UnitValue {
    override fun toString() = "kotlin.Unit"
}
