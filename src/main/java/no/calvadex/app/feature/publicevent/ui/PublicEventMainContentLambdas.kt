/*
 * Shows two sample PublicEventMainContent cards, pride above national day, in one Column with a
 * spacer from R.dimen.public_event_card_spacing between them, and exposes that layout as a single
 * composable lambda. Each card's times are read from the clock while composing: start is now and
 * end is three hours later, both passed through formatShortTime(true). The more-info click does
 * nothing.
 */
package no.calvadex.app.feature.publicevent.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.lib.data.publicevent.PublicEventType
import java.time.LocalDateTime

/**
 * Holds the singleton composable lambda that shows sample [PublicEventMainContent] cards.
 */
internal object PublicEventMainContentLambdas {
    val mainContentLambda: @Composable () -> Unit =
        @Composable {
            // This resolves to the private no-argument overload below, not the one that takes a
            // state.
            PublicEventMainContent()
        }

    @Composable
    private fun PublicEventMainContent() {
        Column() {
            // region Pride
            val prideLocations =
                listOf("Grønland", "Stortinget", "Majorstua", "Haugenstua", "Harestua")
            // Calls the PublicEventMainContent overload that takes state and onClickMoreInfo; the
            // two cards differ only in title, type and locations.
            PublicEventMainContent(
                state =
                    PublicEventViewState(
                        title = "Oslo Pride",
                        type = PublicEventType.PRIDE,
                        locations = prideLocations,
                        startTime = LocalDateTime.now().formatShortTime(true),
                        endTime = LocalDateTime.now().plusHours(3).formatShortTime(true),
                        moreInformationText = "More info",
                    ),
                onClickMoreInfo = {},
            )
            // endregion

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.public_event_card_spacing)))

            // region 17. Mai
            val nationalDayLocations =
                listOf("Smestad", "Stortinget", "Nationaltheateret", "Slottet")
            PublicEventMainContent(
                state =
                    PublicEventViewState(
                        title = "17. Mai",
                        type = PublicEventType.NATIONAL_DAY,
                        locations = nationalDayLocations,
                        startTime = LocalDateTime.now().formatShortTime(true),
                        endTime = LocalDateTime.now().plusHours(3).formatShortTime(true),
                        moreInformationText = "More info",
                    ),
                onClickMoreInfo = {},
            )
            // endregion
        }
    }
}
