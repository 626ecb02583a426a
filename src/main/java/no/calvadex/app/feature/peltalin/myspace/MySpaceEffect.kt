/*
 * Defines the one-off actions the My Space screen can request: opening map settings, showing an
 * error or network message, listing situations, or reporting ticket-system downtime.
 */
package no.calvadex.app.feature.peltalin.myspace

import no.calvadex.lib.data.situation.Situation

internal sealed class MySpaceEffect {
    data object OpenMapSettings : MySpaceEffect()
    data class ShowErrorMessage(val errorMessage: String) : MySpaceEffect()
    data class ShowNetworkError(val errorMessage: String) : MySpaceEffect()
    data class ShowSituations(val situations: List<Situation>) : MySpaceEffect()
    data object ShowTicketSystemDownInfo : MySpaceEffect()
}
