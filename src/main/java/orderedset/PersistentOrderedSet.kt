/*
 * Immutable set that keeps insertion order by storing, for each element, a Links record of its
 * previous and next neighbours in a persistent hash map, with the first and last elements held
 * directly. Every change returns a new set and leaves this one as it was. Bulk operations go
 * through PersistentOrderedSetBuilder, and iteration starts from firstElement over the same map.
 */
package orderedset

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import util.NullSentinel

// Keeps insertion order by mapping each element to the links of its neighbours.
internal class PersistentOrderedSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val hashMap: PersistentHashMap<E, Links>,
) : AbstractSet<E>(), PersistentSet<E> {

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentSet<E> {
        // A duplicate leaves the set unchanged and returns this same instance.
        if (hashMap.containsKey(element)) {
            return this
        } else if (isEmpty()) {
            return PersistentOrderedSet(
                element, element,
                hashMap.put(element, Links())
            )
        } else {
            // Appending: the old last element's links gain the element as next, and the new
            // element links back to it. For example, adding c to [a, b] rewrites b's links,
            // inserts c, and makes c the new lastElement.
            val last: Any? = lastElement
            val oldLastLinks: Links = hashMap[last as E]!!
            return PersistentOrderedSet(
                firstElement, element,
                hashMap.put(last as E, oldLastLinks.withNext(element))
                    .put(element, Links(last))
            )
        }
    }

    override fun addAll(elements: Collection<E>): PersistentSet<E> {
        return builder().apply { addAll(elements) }.build()
    }

    override fun builder(): PersistentSet.Builder<E> {
        return PersistentOrderedSetBuilder(this)
    }

    override fun clear(): PersistentSet<E> = empty()

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override val size: Int get() = hashMap.size

    override fun iterator(): Iterator<E> {
        return BaseOrderedIterator(firstElement, hashMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentSet<E> {
        // An absent element returns this. Otherwise its neighbours are spliced together: removing
        // b from [a, b, c] points a forward to c and c back to a, keeping a as first and c as
        // last. Removing a instead makes b the first element.
        val links = hashMap[element] ?: return this
        var newHashMap = hashMap.remove(element)
        if (links.hasPrevious()) {
            val oldPrevious: Links = newHashMap[links.previous]!!
            newHashMap = newHashMap.put(links.previous as E, oldPrevious.withNext(links.next))
        }
        if (links.hasNext) {
            val oldNext: Links = newHashMap[links.next]!!
            newHashMap = newHashMap.put(links.next as E, oldNext.withPrevious(links.previous))
        }
        return PersistentOrderedSet(
            firstElement = if (links.hasPrevious()) firstElement else links.next as Any?,
            lastElement = if (links.hasNext) lastElement else links.previous as Any?,
            hashMap = newHashMap
        )
    }

    override fun removeAll(elements: Collection<E>): PersistentSet<E> {
        return builder().apply { removeAll(elements) }.build()
    }

    override fun retainAll(elements: Collection<E>): PersistentSet<E> {
        return builder().apply { retainAll(elements) }.build()
    }

    override fun removeAll(predicate: (E) -> Boolean): PersistentSet<E> {
        return builder().apply { removeAll(predicate) }.build()
    }

    companion object {
        /**
         * The shared empty instance uses NullSentinel for both ends, and empty() casts it to any
         * element type.
         */
        private val EMPTY: PersistentOrderedSet<Any?> = PersistentOrderedSet(NullSentinel, NullSentinel, PersistentHashMap.X.a())
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
