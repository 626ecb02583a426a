/*
 * Exposes a list as an immutable list by forwarding each read, index lookup and iteration to the
 * wrapped list without copying it, so later changes to that list show through.
 */
package readonly

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList

internal class ReadOnlyList<out E>(private val delegate: List<E>) :
    ImmutableList<E> {
    /**
     * An out-of-range index fails the same way the delegate's get fails.
     */
    override fun get(index: Int): E = delegate[index]

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): Iterator<E> = delegate.iterator()

    /**
     * Iterators come straight from the delegate and are only typed as read-only.
     */
    override fun listIterator(): ListIterator<E> = delegate.listIterator()

    override fun listIterator(index: Int): ListIterator<E> = delegate.listIterator(index)

    override fun indexOf(element: @UnsafeVariance E): Int = delegate.indexOf(element)

    override fun lastIndexOf(element: @UnsafeVariance E): Int = delegate.lastIndexOf(element)

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        // The delegate's sub-list view is wrapped again so the result stays an immutable list; for
        // a five-element list, subList(1, 3) holds elements 1 and 2.
        return ReadOnlyList(delegate.subList(fromIndex, toIndex))
    }

    override fun contains(element: @UnsafeVariance E): Boolean = delegate.contains(element)

    override fun equals(other: Any?): Boolean = delegate.equals(other)

    override fun hashCode(): Int = delegate.hashCode()

    override val size: Int
        get() = delegate.size

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = delegate.containsAll(
        elements,
    )

    override fun toString(): String = delegate.toString()
}
