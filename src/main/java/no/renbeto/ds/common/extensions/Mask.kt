package no.renbeto.ds.common.extensions

/** [text] with every character shown as a bullet, as a password field shows it (written from its callers). */
fun mask(text: String): String = "\u2022".repeat(text.length)
