/*
 * One-off actions the outdated-version screen receives: close it, or run an action that needs a
 * Context.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import android.content.Context

sealed interface OutdatedVersionEvent {
    data object CloseScreen : OutdatedVersionEvent

    data class NavigateToGooglePlay(
        val navigate: (Context) -> Unit,
    ) : OutdatedVersionEvent
}
