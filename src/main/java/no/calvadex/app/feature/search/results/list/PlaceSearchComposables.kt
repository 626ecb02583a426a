/*
 * Holds fixed sample rows for the place search list. Each is a composable lambda with no
 * parameters that renders PlaceSearchResult with hard-coded text and icon, an empty content
 * description and a click handler that does nothing.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources

object PlaceSearchComposables {

    /**
     * Passes the bare Modifier, so this code adds no size or padding to the row.
     */
    val lilleakerveienItem: @Composable () -> Unit = {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Lilleakerveien 23",
            description = "25 meter unna",
            icon = AppResources.Dimens.addressIcon,
            contentDescription = "",
            onClick = {},
        )
    }

    /**
     * Shares its distance text with the zone item below, but uses the point-of-interest icon
     * instead.
     */
    val operahusetItem: @Composable () -> Unit = {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Operahuset",
            description = "500 meter unna",
            icon = AppResources.Dimens.pointOfInterestIcon,
            contentDescription = "",
            onClick = {},
        )
    }

    val sone1Item: @Composable () -> Unit = {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Sone 1",
            description = "500 meter unna",
            icon = AppResources.Dimens.zoneIcon,
            contentDescription = "",
            onClick = {},
        )
    }

    /**
     * The only item with a null icon; its title joins two place names with an arrow.
     */
    val carlBernersItem: @Composable () -> Unit = {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Carl Berners plass -> Lysaker st.",
            description = "Ditt forrige s\u00f8k",
            icon = null,
            contentDescription = "",
            onClick = {},
        )
    }
}
