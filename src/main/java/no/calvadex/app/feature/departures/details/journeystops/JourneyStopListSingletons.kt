/*
 * Holds a preview body for JourneyStopList: a composable lambda that delegates to a private
 * object, which draws the items from journeyStopItems() on the theme background.
 */
package no.calvadex.app.feature.departures.details.journeystops

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

object JourneyStopListSingletons {
    val `listLambda$1` =
        @Composable
        {
            `JourneyStopListLambda$1`()
        }

    fun onItemClick(item: JourneyStopListItem) {
    }

    private object `JourneyStopListLambda$1` {
        @Composable
        operator fun invoke() {
            Box(
                modifier = Modifier.background(TetTheme.colors.palette.background),
                contentAlignment = Alignment.Center,
            ) {
                // Item clicks go to onItemClick, whose body is empty, so tapping a row in this
                // preview changes nothing.
                JourneyStopList(
                    items = journeyStopItems(),
                    colorIndex = 3,
                    lineIsAccessible = true,
                    onItemClick = JourneyStopListSingletons::onItemClick,
                )
            }
        }
    }
}
