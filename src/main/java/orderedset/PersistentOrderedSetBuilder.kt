/*
 * Mutable builder over a PersistentOrderedSet. It copies the set's first and last elements and
 * edits a builder of its hash map in place, applying the same neighbour-linking rules as the
 * immutable set. build() freezes the map and stores the result in set, so later builds compare
 * against the newest set.
 */
package orderedset

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import util.NullSentinel
import util.Preconditions

internal class PersistentOrderedSetBuilder<E>(
    private var set: PersistentOrderedSet<E>
) : AbstractMutableSet<E>(), PersistentSet.Builder<E> {

    var firstElement: Any? = set.firstElement
    private var lastElement: Any? = set.lastElement
    val hashMap: PersistentHashMapBuilder<E, Links> = set.hashMap.builder()

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): Boolean {
        // Returns false for a duplicate. When the set is empty, the element becomes both first and
        // last.
        if (hashMap.containsKey(element)) {
            return false
        } else if (isEmpty()) {
            firstElement = element
            lastElement = element
            hashMap[element] = Links()
        } else {
            val last: Any? = lastElement
            // The set is non-empty here, so lastElement is a key and the !! holds. The old last
            // element gains a next link before the new element is added.
            val oldLastLinks: Links = hashMap[last]!!
            hashMap[last as E] = oldLastLinks.withNext(element)
            hashMap[element] = Links(last)
            lastElement = element
        }
        return true
    }

    /**
     * Resets both ends to NullSentinel, the same markers the empty set uses.
     */
    override fun clear() {
        hashMap.clear()
        firstElement = NullSentinel
        lastElement = firstElement
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override val size: Int get() = hashMap.size

    override fun iterator(): MutableIterator<E> {
        return PersistentOrderedSetIterator(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): Boolean {
        // A missing key returns false. With no previous neighbour the removed element was first,
        // so its next takes over as first. With no next neighbour, its previous becomes last.
        val oldLinks: Links = hashMap.remove(element) ?: return false
        if (oldLinks.hasPrevious()) {
            val oldPrevious: Links = hashMap[oldLinks.previous]!!
            hashMap[oldLinks.previous as E] = oldPrevious.withNext(oldLinks.next)
        } else {
            firstElement = oldLinks.next
        }
        if (oldLinks.hasNext) {
            val oldNext: Links = hashMap[oldLinks.next]!!
            hashMap[oldLinks.next as E] = oldNext.withPrevious(oldLinks.previous)
        } else {
            lastElement = oldLinks.previous
        }
        return true
    }

    override fun build(): PersistentSet<E> {
        val newMap = hashMap.build()
        // An identical map instance means no edits reached the map, so the existing set is
        // returned after checking that both ends also match. In either case set is updated to the
        // result.
        return if (newMap === set.hashMap) {
            Preconditions.check(firstElement === set.firstElement)
            Preconditions.check(lastElement === set.lastElement)
            set
        } else {
            PersistentOrderedSet(firstElement, lastElement, newMap)
        }.also { set = it }
    }
}
