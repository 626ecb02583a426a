/*
 * One-off signals for the screen: loading, an error with a message string, or dismissal.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

sealed class TypeSelectionEffect {
    object LoadingEffect : TypeSelectionEffect()

    data class Error(val error: String) : TypeSelectionEffect()

    object DismissEffect : TypeSelectionEffect()
}
