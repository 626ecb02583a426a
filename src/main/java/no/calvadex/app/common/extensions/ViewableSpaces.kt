package no.calvadex.app.common.extensions

/**
 * Puts a space between every two characters, so a screen reader reads a code one character at a
 * time: "XH64" gives "X H 6 4".
 */
fun String.insertViewableSpaces(): String = toList().joinToString(" ")
