/*
 * Builds the peek section of a departure details sheet as one column: a header with line,
 * destination and colors, a single row of departure time chips, situation messages, an optional
 * passed-departure notice, and a bottom divider line. All state is hoisted: the caller owns the
 * selected departure, the notice flag and the favorite state, and each callback only reports
 * events upward.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import travel.model.ThemeColor
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.toLongColor
import no.calvadex.app.feature.departures.details.DepartureTimeChipItemData
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.Message
import resources.StringResolver
import resources.StringResources

@Composable
fun DepartureDetailsPeekContent(
    situationsMap: Map<Situation.Priority, List<Situation>>,
    onSituationClicked: (List<Situation>) -> Unit,
    showPassedDepartureNotice: Boolean,
    onHidePassedDepartureNotice: () -> Unit,
    onClose: () -> Unit,
    publicCode: String,
    destination: String,
    primaryColor: ThemeColor?,
    secondaryColor: ThemeColor?,
    @androidx.annotation.DrawableRes headerTextRes: Int,
    departureTimes: List<DepartureTimeChipItemData>,
    selectedDeparture: DepartureTimeChipItemData?,
    departureContentDescription: String,
    onUpdateSelectedDeparture: (String, String) -> Unit,
    onFavoriteClick: (() -> Unit)? = null,
    isFavorite: Boolean? = null
) {
    // The column itself has no padding, so the header, chips and divider span the full width,
    // while the situations and the notice add their own horizontal padding.
    Column(
        modifier = Modifier
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // toLongColor is called directly on the nullable theme colors, so it has a nullable
        // receiver and handles a missing color itself.
        DepartureDetailsHeader(
            lineNumber = publicCode,
            destination = destination,
            backgroundColor = primaryColor.toLongColor(),
            contentColor = secondaryColor.toLongColor(),
            iconRes = headerTextRes,
            description = departureContentDescription,
            onClose = onClose,
            onFavoriteClick = onFavoriteClick,
            isFavorite = isFavorite
        )

        Spacer(modifier = Modifier.height(StringResolver.resolveDimension(AppResources.DimenIds.contentSpacing)))

        // The chip group does not keep its own selection: it reports a choice through
        // onUpdateSelectedDeparture, and the highlighted chip only changes once the caller passes
        // a new selectedDeparture.
        ChipGroupSingleLine(
            timeChipList = departureTimes,
            selectedDeparture = selectedDeparture,
            onUpdateSelectedDeparture = onUpdateSelectedDeparture
        )
        Spacer(modifier = Modifier.height(StringResolver.resolveDimension(AppResources.DimenIds.contentSpacing)))

        // Whatever the message reports on click is ignored; every situation across all priorities
        // is sent instead, so a map of HIGH to [a] and LOW to [b, c] yields [a, b, c] in the map's
        // iteration order.
        SituationsMessage(
            situationsMap = situationsMap,
            onSituationClicked = {
                onSituationClicked(situationsMap.values.flatten())
            },
            modifier = Modifier
                .padding(horizontal = StringResolver.resolveDimension(AppResources.DimenIds.contentSpacing))
                .padding(bottom = StringResolver.resolveDimension(AppResources.DimenIds.contentBottomSpacing)),
            showDivider = true,
        )

        // Dismissing the message does not hide it here; onHidePassedDepartureNotice must make the
        // caller set showPassedDepartureNotice to false.
        if (showPassedDepartureNotice) {
            Message(
                text = StringResources.resolveString(AppResources.StringIds.passedDepartureNotice),
                modifier = Modifier.padding(horizontal = StringResolver.resolveDimension(AppResources.DimenIds.contentSpacing)),
                type = MessageType.INFO,
                action = MessageAction.Dismiss,
                onAction = onHidePassedDepartureNotice,
            )

            // This spacer sits inside the condition, so a hidden notice leaves no extra gap above
            // the divider.
            Spacer(modifier = Modifier.height(StringResolver.resolveDimension(AppResources.DimenIds.contentSpacing)))
        }

        // Divider
        Box(
            modifier = Modifier
                .shadow(1.dp)
                .height(1.dp)
                .fillMaxWidth()
        )
    }
}
