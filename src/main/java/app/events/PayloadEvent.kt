/*
 * An AppEvent that carries an optional id and a map of payload values.
 */
package app.events

class PayloadEvent(
    override val id: String?,
    val payload: Map<String, Any?>
) : AppEvent
