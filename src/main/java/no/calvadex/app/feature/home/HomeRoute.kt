/*
 * Declares a closed set of three serializable singleton values, one per home tab, which @Keep
 * protects from shrinking.
 */
package no.calvadex.app.feature.home

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed class HomeRoute {
    @Serializable
    @Keep
    data object ProfileTab : HomeRoute()

    @Serializable
    @Keep
    data object TicketTab : HomeRoute()

    @Serializable
    @Keep
    data object TravelTab : HomeRoute()
}
