/*
 * Wraps a collection as an immutable-collection type by forwarding every read to the wrapped
 * reference without copying it, so later changes to the source show through.
 */
package readonly

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection

internal open class ReadOnlyCollection<out E>(private val delegate: Collection<E>) :
    ImmutableCollection<E> {
    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): Iterator<E> = delegate.iterator()

    override operator fun contains(element: @UnsafeVariance E): Boolean = delegate.contains(element)

    /**
     * Equality and hash code come from the delegate, so they follow the delegate's rules and do
     * not compare wrappers by identity.
     */
    override fun equals(other: Any?): Boolean = delegate.equals(other)

    override fun hashCode(): Int = delegate.hashCode()

    override val size: Int
        get() = delegate.size

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = delegate.containsAll(
        elements,
    )

    override fun toString(): String = delegate.toString()
}
