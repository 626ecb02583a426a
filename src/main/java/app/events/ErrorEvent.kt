/*
 * Wraps a Throwable as an AppEvent whose id is always null.
 */
package app.events

class ErrorEvent(
    val cause: Throwable,
) : AppEvent {
    override val id: String? = null
}
