package no.calvadex.lib.data.common

import app.api.models.OperationalFlagEnum
import no.calvadex.lib.data.operationalflags.OperationalFlag

/**
 * Checks if a list contains the same elements in the same order.
 */
fun hasSameElements(list1: List<*>?, list2: List<*>?): Boolean {
    // Elements are compared with ==, so equal but distinct objects count as the same.
    return when {
        list1 == null && list2 == null -> true
        list1 == null || list2 == null -> false
        list1.size != list2.size -> false
        else -> list1.indices.all { list1[it] == list2[it] }
    }
}

/**
 * Returns the first element matching the given [predicate] OR the last if none matched.
 */
fun <T> List<T>.firstOrLastMatching(predicate: (T) -> Boolean): T? =
    firstOrNull(predicate) ?: lastOrNull()

/**
 * Merges maps in order of appearance in a list.
 */
fun <K, V> List<Map<K, V>>.mergeMaps(): Map<K, V> {
    // Later maps overwrite earlier ones on a shared key: [{a=1}, {a=2}] gives {a=2}.
    val result = mutableMapOf<K, V>()
    for (map in this) {
        result.putAll(map)
    }
    return result
}

/**
 * Each copy keeps the original iteration order and adds new elements at the end. Adding an
 * existing element leaves the order unchanged.
 */
operator fun <T> Set<T>.plus(element: T): Set<T> = LinkedHashSet(this).apply { add(element) }

inline infix fun <T> Set<T>.union(items: Set<T>): Set<T> = LinkedHashSet(this).apply { addAll(items) }

infix fun <T> Set<T>.minus(items: Set<T>): Set<T> = LinkedHashSet(this).apply { removeAll(items) }

fun <T> Set<T>.minusAll(vararg items: T): Set<T> = LinkedHashSet(this).apply { removeAll(items.asList()) }

/**
 * If the [predicate] is not found, resolves to 0.
 *
 * @return The index of the first item matching the [predicate], or 0 if none were found.
 */
fun <T> List<T>.indexOfFirstOrZero(predicate: (T) -> Boolean): Int {
    // A match at index 0 cannot be told apart from no match at all.
    val index = indexOfFirst(predicate)

    return if (index == -1) {
        0
    } else {
        index
    }
}

/**
 * True or false if the [flag] is present.
 *
 * @return Returns the enabled state of [flag], or true if none were found.
 */
fun Set<OperationalFlag>.isFlagEnabled(flag: OperationalFlagEnum): Boolean = firstOrNull { it.flag == flag }?.enabled ?: true

/**
 * The result is null only when both lists are null; a single null side counts as empty.
 */
infix fun <T> List<T>?.concatNullable(other: List<T>?): List<T>? {
    return when {
        this == null && other == null -> null
        else -> (this ?: emptyList()) + (other ?: emptyList())
    }
}

fun <T> List<T>.lastOrNull(): T? = this.getOrNull(this.lastIndex)

/**
 * On lists with fewer than two items the index is negative, and getOrNull gives null.
 */
fun <T> List<T>.secondToLastOrNull(): T? = this.getOrNull(this.lastIndex - 1)

fun <T> MutableList<T>.removeLastOrNull(): T? = if (this.isNotEmpty()) removeAt(this.lastIndex) else null

/**
 * Throws on an empty list, because removeAt(-1) is out of bounds.
 */
fun <T> List<T>.dropLast(): List<T> = this.toMutableList().also { it.removeAt(it.lastIndex) }

fun <T> List<T>.prependLimited(item: T, limit: Int): List<T> = this.toMutableList().apply {
    // Only one item is dropped. With limit 3, [a, b, c] plus x gives [x, a, b], but a list already
    // longer than the limit stays longer.
    if (size >= limit) removeAt(lastIndex)
    add(0, item)
}

fun <T> List<T>.appendItem(item: T): List<T> = this.toMutableList().also { it.add(item) }
fun <T> MutableList<T>.addMutable(item: T): Boolean = this.add(item)

/**
 * Throws if n is larger than the list size. Zero or a negative n removes nothing.
 */
fun <T> MutableList<T>.removeFirstN(n: Int) = repeat(n) { removeAt(0) }

/**
 * Every element equal to predicate is replaced, not just the first.
 */
inline fun <reified T> Iterable<T>.replaceValue(predicate: T, newValue: T): List<T> = this.map {
    if (it == predicate) newValue else it
}

fun <T> Set<T>.toggle(item: T): Set<T> = if (this.contains(item)) this.minusAll(item) else this.plus(item)

fun <T> List<T>.updateAt(index: Int, update: (T) -> T): List<T> {
    // Indices outside 0 until size throw. On an empty list this includes updateLast, whose
    // lastIndex is -1.
    if (index < 0 || index > this.size - 1) {
        throw IndexOutOfBoundsException("$index out of bounds of list with size ${this.size}")
    }
    return this.toMutableList().also { result ->
        result[index] = update(result[index])
    }.toList()
}

fun <T> List<T>.updateLast(update: (T) -> T): List<T> {
    return updateAt(lastIndex, update)
}
