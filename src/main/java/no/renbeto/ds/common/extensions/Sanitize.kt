package no.renbeto.ds.common.extensions

/** The text without control characters (line breaks, tabs and the like), which a one-line field does not take. */
fun String.sanitize(): String = filterNot { it.isISOControl() }
