/*
 * Checks how content becomes a sheet route. A departures flow yields a Departures route that
 * carries its place as a JSON string. Content with no sheet makes toSheetRoute throw
 * IllegalStateException.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import app.feature.flows.DeparturesFeatureFlow
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import org.junit.Assert.assertEquals
import org.junit.Test

class SheetRouteTest {
    @Test
    fun departuresRouteCarriesThePlaceAsJsonThatTheSheetDecodes() {
        val place = DeparturePlace.SearchedDeparturePlace(
            Place(id = "NSR:StopPlace:58366", name = "Jernbanetorget", location = GeoPoint(59.9118, 10.7503)),
            PlaceType.StopPlace,
        )

        // The cast fails the test if the flow maps to any other kind of route.
        val route = DeparturesFeatureFlow(place).toSheetRoute() as SheetRoute.Departures

        assertEquals(place, Json.decodeFromString(DeparturePlace.serializer(), route.initialDeparturePlace))
    }

    @Test(expected = IllegalStateException::class)
    fun contentWithoutASheetIsRefused() {
        // An anonymous BottomSheetContent with no members is content that maps to no route.
        object : BottomSheetContent {}.toSheetRoute()
    }
}
