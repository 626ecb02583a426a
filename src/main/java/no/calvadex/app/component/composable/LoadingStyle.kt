/*
 * A loading appearance is either Dots or Emoji with its own emoji list.
 */
package no.calvadex.app.component.composable

sealed class LoadingStyle {
    data object Dots : LoadingStyle()
    data class Emoji(val emojis: List<String>) : LoadingStyle()
}
