package no.calvadex.app.feature.publicevent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.calvadex.lib.data.publicevent.PublicEventType

/** Holder for flag singletons to avoid lambda recreation per recomposition. */
internal object PublicEventFlagSingletons {
    /**
     * A composable lambda which shows all public event flags in a column.
     */
    val flagLambda: @Composable () -> Unit = {
        @Composable
        fun PublicEventFlagContent() {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // There is one flag per PublicEventType entry, in declaration order, each 100 dp
                // tall. Adding an entry adds a flag here.
                PublicEventType.entries.forEach { type ->
                    PublicEventFlag(
                        type = type,
                        modifier = Modifier.height(100.dp)
                    )
                }
            }
        }

        PublicEventFlagContent()
    }
}
