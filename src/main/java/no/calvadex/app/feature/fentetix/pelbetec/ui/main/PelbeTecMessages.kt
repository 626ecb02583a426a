/*
 * Lays out the city-bike sheet's non-null messages in a full-width column, each drawn as a
 * design-system Message built from its MessageState.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.view.messages.Message
import ui.message.MessageState

/**
 * The city-bike sheet's messages, one under the other in parameter order; a null one takes no
 * place.
 */
@Composable
internal fun PelbeTecMessages(
    message1: MessageState?,
    message2: MessageState?,
    message3: MessageState?,
    message4: MessageState?,
    message5: MessageState?,
    message6: MessageState?,
    message7: MessageState?,
    message8: MessageState?,
    message9: MessageState?,
) {
    // The spacing comes from a dimension resource and is placed only between messages that are
    // shown.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.message_spacing)),
    ) {
        // listOfNotNull drops the nulls before layout, so no empty slot or extra gap is left for
        // them.
        listOfNotNull(message1, message2, message3, message4, message5, message6, message7, message8, message9).forEach {
            // Each field of the MessageState maps directly to a Message argument, including the
            // optional icon override, action and click handler.
            Message(
                text = it.text,
                type = it.messageType,
                iconOverride = it.icon,
                action = it.action,
                onClick = it.onClick,
            )
        }
    }
}
