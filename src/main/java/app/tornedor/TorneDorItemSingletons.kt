package app.tornedor

import androidx.compose.runtime.Composable
import app.fetch.EventText
import app.fetch.PublicEvent
import java.time.LocalDateTime
import no.calvadex.lib.data.publicevent.PublicEventType

/**
 * Sample card data for the preview; its period is three hours starting whenever the lambda runs,
 * since now() is evaluated inside it.
 */
object TorneDorItemSingletons {
    val itemLambda: @Composable () -> Unit = {
        MySpacePublicEventItem(
            event =
                PublicEvent(
                    name = "Oslo Pride",
                    type = PublicEventType.PRIDE,
                    onlineUrl = null,
                    validation = null,
                    text = EventText(stops = "", textDescription = ""),
                    stops = emptyList(),
                    periodStart = LocalDateTime.now(),
                    periodEnd = LocalDateTime.now().plusHours(3),
                ),
            onClick = {},
        )
    }
}
