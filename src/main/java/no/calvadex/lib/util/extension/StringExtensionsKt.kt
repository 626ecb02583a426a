/*
 * capitalize title-cases a lowercase first character and leaves empty or already capitalized
 * strings unchanged. isUuid is true only when UUID.fromString accepts the text.
 */
package no.calvadex.lib.util.extension

import java.util.Locale
import java.util.UUID

fun String.capitalize(): String =
  replaceFirstChar { char ->
    if (char.isLowerCase()) {
      char.titlecase(Locale.getDefault())
    } else {
      char.toString()
    }
  }

fun String?.isUuid(): Boolean =
  when (this) {
    null -> false
    else ->
      try {
        UUID.fromString(this)
        true
      } catch (exception: Exception) {
        false
      }
  }
