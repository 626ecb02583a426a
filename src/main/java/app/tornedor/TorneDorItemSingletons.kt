/*
 * Holds one composable lambda that draws MySpacePublicEventItem for a fixed pride sample event,
 * which the card preview calls.
 */
package app.tornedor

import androidx.compose.runtime.Composable
import app.fetch.PublicEvent
import app.fetch.PublicEventMoreInformation
import java.time.LocalDateTime
import no.calvadex.lib.data.publicevent.PublicEventType

object TorneDorItemSingletons {
    /**
     * Times are taken from LocalDateTime.now() on each run, so the sample starts at composition
     * time and ends three hours later; line, area and locations stay empty and clicks do nothing.
     */
    val itemLambda: @Composable () -> Unit = {
        MySpacePublicEventItem(
            event =
                PublicEvent(
                    title = "Oslo Pride",
                    type = PublicEventType.PRIDE,
                    line = null,
                    area = null,
                    moreInformation = PublicEventMoreInformation(title = "", url = ""),
                    locations = emptyList(),
                    eventStart = LocalDateTime.now(),
                    eventEnd = LocalDateTime.now().plusHours(3),
                ),
            onClick = {},
        )
    }
}
