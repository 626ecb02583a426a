/*
 * Serializable singleton routes for the Reis graph, used as type-safe navigation destinations and
 * start destination.
 */
package no.calvadex.app.feature.tickettab.reis

import kotlinx.serialization.Serializable

@Serializable
sealed class ReisDirection {
    @Serializable
    data object DrabeNix : ReisDirection()

    @Serializable
    data object ReisStatistics : ReisDirection()

    @Serializable
    data object DrabeNixWebsite : ReisDirection()
}
