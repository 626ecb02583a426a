/*
 * Two singleton serializable destinations, Main and Filter, form a closed set of routes.
 */
package no.calvadex.app.feature.travel.suggestions.filter.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class TravelRoute {
    /**
     * The explicit serial name ends in Main, not MainRoute, so renaming the object leaves its
     * serialized form unchanged.
     */
    @Serializable
    @SerialName("no.calvadex.app.feature.travel.suggestions.filter.ui.TravelRoute.Main")
    data object MainRoute : TravelRoute() {
        override fun toString(): String = "Main"
    }

    @Serializable
    @SerialName("no.calvadex.app.feature.travel.suggestions.filter.ui.TravelRoute.Filter")
    data object FilterRoute : TravelRoute() {
        override fun toString(): String = "Filter"
    }
}
