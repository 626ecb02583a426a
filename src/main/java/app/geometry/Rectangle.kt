/*
 * Holds a rectangle as four mutable integer edges, with a shared ZERO instance.
 */
package app.geometry

data class Rectangle(
    var left: Int,
    var top: Int,
    var right: Int,
    var bottom: Int,
) {
    companion object {
        val ZERO = Rectangle(0, 0, 0, 0)
    }
}
