/*
 * Reads an enum attribute from a TypedArray by its ordinal, or returns the given default.
 */
package no.calvadex.app.common.extensions

import android.content.res.TypedArray

inline fun <reified T : Enum<T>> TypedArray.getEnumOrDefault(
  index: Int,
  default: T,
): T {
  // The -1 fallback marks a missing attribute, since ordinals start at 0.
  val enumIndex = getInt(index, -1)
  return if (enumIndex >= 0) {
    enumValues<T>()[enumIndex]
  } else {
    default
  }
}
