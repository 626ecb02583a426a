/*
 * Draws one toggleable line row for a widget configuration list: a card holding a badge with the
 * public code on the line colour, the line name and a switch. The row keeps no state of its own.
 * The caller passes `checked` and must update it from `onCheckedChanged`, or the switch will not
 * move. Tapping the switch and the accessibility click on the row both report the new value
 * through that same callback, along with `lineId`. For screen readers, the row's own semantics
 * replace those of its children, so the row is read as one switch.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.switch_.TetSwitch
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import preview.ComponentPreview

@Composable
fun StopPlaceDeparturesWidgetConfigurationLineItem(
    lineId: String,
    line: String,
    lineColor: Color,
    publicCode: String,
    checked: Boolean,
    onCheckedChanged: (checked: Boolean, lineId: String) -> Unit,
    contentDescription: String,
) {
    TetCard(
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 12.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    // The whole row is announced and toggled as a single switch
                    .clearAndSetSemantics {
                        // Only the caller's description is read, because clearAndSetSemantics
                        // drops the semantics of the badge text, the line name and the inner
                        // switch.
                        this.contentDescription = contentDescription
                        role = Role.Switch
                        // A polite live region lets the state change be announced without
                        // interrupting speech already in progress.
                        liveRegion = LiveRegionMode.Polite
                        this.toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
                        // The accessibility click reports the inverse of the current state: with
                        // checked false it calls onCheckedChanged(true, lineId). Returning true
                        // marks the action as handled.
                        onClick {
                            onCheckedChanged(!checked, lineId)
                            true
                        }
                    },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier.padding(
                        vertical = dimensionResource(R.dimen.content_padding),
                    ),
            ) {
                // The spacers above and below the badge add vertical room around it, on top of the
                // column's content padding.
                Spacer(Modifier.height(dimensionResource(R.dimen.badge_spacing)))
                TransportBadge(
                    badge =
                        PuckContent.Label(
                            text = publicCode,
                            backgroundColor = lineColor,
                        ),
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.badge_spacing)))
            }

            Spacer(Modifier.width(12.dp))

            // Weight 1f gives the line name all the width left over, which pushes the switch to
            // the end of the row.
            TetText(
                text = line,
                modifier = Modifier.weight(weight = 1f),
                style = TetTheme.typography.body,
                color = TetTheme.colors.base.text,
            )

            Spacer(Modifier.width(dimensionResource(R.dimen.item_spacing)))

            // Touch toggles pass the switch's new value straight through with lineId. Because the
            // parent cleared the child semantics, this path is reached by touch and not by the
            // accessibility action.
            TetSwitch(
                checked = checked,
                onCheckedChange = { isToggled -> onCheckedChanged(isToggled, lineId) },
            )
        }
    }
}

/**
 * The preview uses sample line data, a no-op callback and an empty description.
 */
@ComponentPreview
@Composable
private fun LineItemPreview() {
    TetTheme {
        StopPlaceDeparturesWidgetConfigurationLineItem(
            lineId = "vy_NSB:Line:23",
            line = "R23 · Nordlandsbanen",
            lineColor = Color.Red,
            publicCode = "R23",
            checked = false,
            onCheckedChanged = { _, _ -> },
            contentDescription = "",
        )
    }
}
