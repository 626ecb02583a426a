/*
 * One-shot events for the screen, whose only case is DoSomethingMagic.
 */
package no.calvadex.app.compose.template

sealed class ViewEffect {
    data object DoSomethingMagic : ViewEffect()
}
