/*
 * Supplies three composable lambdas that each render MySpaceSearchContent in a fixed state: the
 * departures tab with no places, the trip tab with only a destination, and the trip tab with only
 * an origin. Each lambda calls a private composable that centres the content in a Box padded by
 * the previewPadding dimension. All click callbacks are empty functions, so HomeEvents raised by
 * the content have no effect.
 */
package app.compose.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.departure.HomeEvent
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.lib.data.place.Place

/**
 * The lambdas are vals on an object, so each is created once and shared by every caller.
 */
internal object MySpaceSearchContentSingletons {
    val tripWithOriginPreview = @Composable {
        TripSearchWithOrigin()
    }

    val tripWithDestinationPreview = @Composable {
        TripSearchWithDestination()
    }

    val departuresPreview = @Composable {
        DeparturesSearch()
    }

    @Composable
    private fun DeparturesSearch() {
        Box(
            modifier = Modifier.padding(dimensionResource(AppResources.Dimens.previewPadding)),
            contentAlignment = Alignment.Center,
        ) {
            // Both places are null, so the content shows neither an origin nor a destination.
            MySpaceSearchContent(
                selectedTab = SearchTab.DeparturesTab,
                from = null,
                to = null,
                onClick = ::onDepartureSelected,
                modifier = Modifier,
            )
        }
    }

    /**
     * Ignores the event, so clicks in the departures sample do nothing.
     */
    private fun onDepartureSelected(event: HomeEvent) {}

    @Composable
    private fun TripSearchWithDestination() {
        Box(
            modifier = Modifier.padding(dimensionResource(AppResources.Dimens.previewPadding)),
            contentAlignment = Alignment.Center,
        ) {
            // The same sample Place is passed as `from` in TripSearchWithOrigin, so the two trip
            // samples differ only in which slot holds it.
            MySpaceSearchContent(
                selectedTab = SearchTab.TripTab,
                from = null,
                to = Place(id = "id", name = "Your location", location = GeoPoint(333.33, 333.333)),
                onClick = ::onDestinationSelected,
                modifier = Modifier,
            )
        }
    }

    private fun onDestinationSelected(event: HomeEvent) {}

    @Composable
    private fun TripSearchWithOrigin() {
        Box(
            modifier = Modifier.padding(dimensionResource(AppResources.Dimens.previewPadding)),
            contentAlignment = Alignment.Center,
        ) {
            MySpaceSearchContent(
                selectedTab = SearchTab.TripTab,
                from = Place(id = "id", name = "Your location", location = GeoPoint(333.33, 333.333)),
                to = null,
                onClick = ::onOriginSelected,
                modifier = Modifier,
            )
        }
    }

    private fun onOriginSelected(event: HomeEvent) {}
}
