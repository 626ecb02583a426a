package event.serialization

/**
 * Empty IdentityEventMapper implementation
 *
 * this implementation doesn't have any actions and
 * provides simple pass through for any event object
 */
internal class IdentityEventMapper<T> : EventMapper<T> {
    override fun map(event: T): T {
        return event
    }

    /**
     * Instances hold no state, so any two compare equal and share hash code 0.
     */
    override fun equals(other: Any?): Boolean {
        return other is IdentityEventMapper<*>
    }

    override fun hashCode(): Int {
        return 0
    }
}
