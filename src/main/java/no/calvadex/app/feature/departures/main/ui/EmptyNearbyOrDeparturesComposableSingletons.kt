/*
 * Holds one preview lambda that shows the empty state with a fixed sample text.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.runtime.Composable

/**
 * Preview content for [EmptyNearbyOrDepartures].
 */
object EmptyNearbyOrDeparturesComposableSingletons {
    val lambda: @Composable () -> Unit = {
        EmptyNearbyOrDepartures(text = "No departures nearby")
    }
}
