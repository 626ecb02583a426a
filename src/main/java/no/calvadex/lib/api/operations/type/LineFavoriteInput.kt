/*
 * Immutable value of four non-null strings: quay, line, direction and front text.
 */
package no.calvadex.lib.api.operations.type

data class LineFavoriteInput(
    val quayId: String,
    val lineId: String,
    val direction: String,
    val frontText: String,
)
