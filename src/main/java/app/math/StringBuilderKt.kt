package app.math

/**
 * Appends the given character if the current string builder is not empty.
 *
 * @param char The character to append.
 * @return The current StringBuilder after appending the character (if applicable).
 */
fun StringBuilder.appendCharIfNotEmpty(char: Char): StringBuilder {
  // On an empty builder nothing is appended, so a separator never starts the text; the builder is
  // returned for chaining.
  if (this.isNotEmpty()) {
    this.append(char)
  }
  return this
}

/**
 * Appends the given string if the current string builder is not empty.
 *
 * @param str The string to append.
 * @return The current StringBuilder after appending the string (if applicable).
 */
fun StringBuilder.appendStringIfNotEmpty(str: String): StringBuilder {
  if (this.isNotEmpty()) {
    this.append(str)
  }
  return this
}
