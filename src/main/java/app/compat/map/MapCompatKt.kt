@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat.map

import kotlin.internal.InlineOnly

/**
 * Returns the value mapped to [key], or [defaultValue] when the map has none.
 */
@SinceKotlin("1.2")
@InlineOnly
inline fun <K, V> Map<K, V>.getOrDefaultCompat(key: K, defaultValue: V): V =
    getOrDefault(key, defaultValue)

/**
 * Removes [key] only while it is mapped to [value].
 */
@SinceKotlin("1.2")
@InlineOnly
@Suppress("UNCHECKED_CAST")
inline fun <K, V> MutableMap<out K, out V>.remove(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
