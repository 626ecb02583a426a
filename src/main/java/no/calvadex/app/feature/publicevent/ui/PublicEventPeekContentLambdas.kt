/*
 * Shows one sample pride card through PublicEventPeekContent and exposes it as a single composable
 * lambda. It uses the same clock-based start time and three-hour end time as the main-content
 * sample.
 */
package no.calvadex.app.feature.publicevent.ui

import androidx.compose.runtime.Composable
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.lib.data.publicevent.PublicEventType
import java.time.LocalDateTime

internal object PublicEventPeekContentLambdas {
    val peekContentLambda: @Composable () -> Unit =
        @Composable {
            PublicEventPeekContent()
        }

    @Composable
    private fun PublicEventPeekContent() {
        val prideLocations =
            listOf("Grønland", "Stortinget", "Majorstua", "Haugenstua", "Harestua")
        // Calls the overload taking state and onClose, with an empty more-information text and a
        // close callback that does nothing.
        PublicEventPeekContent(
            state =
                PublicEventViewState(
                    title = "Oslo Pride",
                    type = PublicEventType.PRIDE,
                    locations = prideLocations,
                    startTime = LocalDateTime.now().formatShortTime(true),
                    endTime = LocalDateTime.now().plusHours(3).formatShortTime(true),
                    moreInformationText = "",
                ),
            onClose = {},
        )
    }
}
