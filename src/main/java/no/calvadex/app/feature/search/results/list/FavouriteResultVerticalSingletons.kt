/*
 * Holds two composable lambdas that render FavouriteResultVertical with fixed sample text, an icon
 * resource and a click that does nothing. Because they live on an object, each lambda is created
 * once and then reused.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.calvadex.app.AppResources

object FavouriteResultVerticalSingletons {
    val longNameLambda =
        @Composable {
            val longNameClick = {}

            FavouriteResultVertical(
                modifier = Modifier,
                title = "Majorstuen et veldig langt navn",
                subtitle = "Adressegata 46B • 0,1 km",
                iconRes = AppResources.Dimens.favourite_preview_icon_long,
                onClick = longNameClick,
            )
        }

    /**
     * This differs from the long variant only in its shorter title and subtitle and its icon
     * resource.
     */
    val shortNameLambda =
        @Composable {
            val shortNameClick = {}

            FavouriteResultVertical(
                modifier = Modifier,
                title = "Majorstuen",
                subtitle = "Oslo • 0,1 km",
                iconRes = AppResources.Dimens.favourite_preview_icon,
                onClick = shortNameClick,
            )
        }
}
