/*
 * Wraps a set of LabeledItem as a read-only Collection and hands size, membership, emptiness and
 * iteration to that set. Equality and hashing also follow the set, so two instances with equal
 * sets compare equal.
 */
package app.label

/** Read-only collection backed by a set of labeled items. */
open class ReadOnlySet(val items: Set<LabeledItem>) : Collection<LabeledItem> {
    override val size: Int
        get() = items.size

    override fun contains(element: LabeledItem): Boolean = items.contains(element)

    override fun containsAll(elements: Collection<LabeledItem>): Boolean = items.containsAll(elements)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check uses is, a subclass instance with an equal set compares equal to a
        // plain ReadOnlySet.
        if (other !is ReadOnlySet) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): Iterator<LabeledItem> = items.iterator()

    override fun toString(): String = itemsToString(this)
}
