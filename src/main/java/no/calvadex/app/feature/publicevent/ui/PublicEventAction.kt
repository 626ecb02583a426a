/*
 * Sealed set of public event UI actions; MoreInformation carries a URL.
 */
package no.calvadex.app.feature.publicevent.ui

internal sealed interface PublicEventAction {
    data class MoreInformation(
        val url: String,
    ) : PublicEventAction
}
