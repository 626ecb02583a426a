/*
 * Mutable iterator over a PersistentOrderedSetBuilder that walks the builder's live hash map from
 * its first element and supports removal. It records the map's modCount and throws
 * ConcurrentModificationException on next() if the builder was changed by anything other than this
 * iterator's own remove.
 */
package orderedset

import java.util.ConcurrentModificationException

internal class PersistentOrderedSetIterator<E>(
    private val builder: PersistentOrderedSetBuilder<E>
) : BaseOrderedIterator<E>(builder.firstElement, builder.hashMap), MutableIterator<E> {

    private var currentElement: E? = null
    private var canRemove = false
    private var expectedModCount: Int = builder.hashMap.modCount

    private fun checkModCount() {
        if (builder.hashMap.modCount != expectedModCount)
            throw ConcurrentModificationException()
    }

    private fun checkCanRemove() {
        if (!canRemove)
            throw IllegalStateException()
    }

    override fun next(): E {
        checkModCount()
        currentElement = super.next()
        canRemove = true
        return currentElement as E
    }

    override fun remove() {
        // remove is allowed only once per next(); otherwise it throws IllegalStateException. The
        // removal changes modCount, so the expected count is refreshed and this removal is not
        // taken for an outside change.
        checkCanRemove()
        builder.remove(currentElement)
        currentElement = null
        canRemove = false
        expectedModCount = builder.hashMap.modCount
        moveTo(index - 1)
    }
}
