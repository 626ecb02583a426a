/*
 * Wraps an Int as a type-safe input kind with two named constants, Touch and Keyboard.
 */
package R

/** Type of input. */
@JvmInline
value class InputType(private val value: Int) {
    companion object {
        /** Touch input */
        val Touch = InputType(1)

        /** Keyboard input */
        val Keyboard = InputType(2)
    }

    override fun toString(): String {
        // Any other wrapped value prints as Error.
        return when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }
}
