package app.compose.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.departure.HomeEvent
import geo.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.lib.data.place.Place

/**
 * Held as object properties, so each preview reuses one lambda instance rather than building a new
 * one on every call.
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
            MySpaceSearchContent(
                tab = SearchTab.DeparturesTab,
                origin = null,
                destination = null,
                dispatchEvent = ::onDepartureSelected,
                modifier = Modifier,
            )
        }
    }

    /**
     * Handlers ignore every event, so taps in the preview change no state.
     */
    private fun onDepartureSelected(event: HomeEvent) {}

    @Composable
    private fun TripSearchWithDestination() {
        Box(
            modifier = Modifier.padding(dimensionResource(AppResources.Dimens.previewPadding)),
            contentAlignment = Alignment.Center,
        ) {
            MySpaceSearchContent(
                tab = SearchTab.TripTab,
                origin = null,
                destination = Place(id = "id", name = "Your location", geoPoint = GeoPoint(333.33, 333.333)),
                dispatchEvent = ::onDestinationSelected,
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
                tab = SearchTab.TripTab,
                origin = Place(id = "id", name = "Your location", geoPoint = GeoPoint(333.33, 333.333)),
                destination = null,
                dispatchEvent = ::onOriginSelected,
                modifier = Modifier,
            )
        }
    }

    private fun onOriginSelected(event: HomeEvent) {}
}
