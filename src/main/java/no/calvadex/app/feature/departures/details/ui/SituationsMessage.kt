/*
 * Shows one forward-action message for each priority key in the situations map, in the map's key
 * order. All messages share the given modifier and the same click callback. When showDivider is
 * set, spacers of the configured message spacing separate consecutive messages.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import no.calvadex.app.AppResources
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import androidx.compose.ui.res.dimensionResource
import app.feature.situation.SituationUtils

@Composable
fun SituationsMessage(
    situationsMap: Map<Situation.Priority, List<Situation>>,
    onSituationClicked: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
) {
    val situationPriorities = situationsMap.keys.toList()
    situationPriorities.forEachIndexed { index, prio ->
        val situations = situationsMap.getValue(prio)
        // The type comes from the first situation's own priority, not from the map key: NORMAL
        // gives WARNING and anything else gives INFO. first() throws if a key's list is empty.
        val priorityValue = situations.first().priority
        Message(
            text = SituationUtils.messageText(situations, LocalContext.current),
            modifier = modifier,
            type = if (priorityValue == Situation.Priority.NORMAL) MessageType.WARNING else MessageType.INFO,
            action = MessageAction.Forward,
            onAction = onSituationClicked,
        )
        // With three keys, spacers follow the first and second messages and none follows the last.
        if (index < situationPriorities.lastIndex && situationPriorities.size > 1 && showDivider) {
            Spacer(
                modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.messageSpacing)),
            )
        }
    }
}
