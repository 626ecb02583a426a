/*
 * Renders the stop place departure widget configuration form: a scrollable list of quays, each
 * with a header followed by toggleable line items, and a full-width save button below it. The
 * composable keeps no selection state of its own. Every checked flag, the message flag and the
 * button's loading state arrive as parameters. Toggles, save clicks and the end of the button
 * animation go back through callbacks, so a change only shows once the caller recomposes with new
 * state. A preview builds sample quays and lines, and a helper maps hex line colours to design
 * system palette colours.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.widget.stopplacedepartures.configuration.LineState
import no.calvadex.app.widget.stopplacedepartures.configuration.QuayState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import travel.model.ThemeColor
import travel.model.TransportModeDetails

/**
 * The caller owns all state: quays supplies headers and line rows in display order, isSaveEnabled
 * decides whether the error message appears, and saveButtonState drives the button's loading look.
 */
@Composable
fun StopPlaceDeparturesWidgetConfigurationContent(
    quays: List<QuayState>,
    isSaveEnabled: Boolean,
    saveButtonState: LoadingState,
    onCheckedChanged: (Boolean, String) -> Unit,
    onSavedClicked: () -> Unit,
    onButtonAnimationEnd: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition, for example when a checkbox toggle
    // rebuilds the list.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.content_padding)),
    ) {
        // Scrollable list of quays that takes the space left above the message and the save button
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
        ) {
            // The spacer adds to the spacedBy gaps, so before each header the distance is the
            // spacer height plus two content_spacing gaps, three times content_spacing in all,
            // while lines within a quay are one gap apart.
            quays.forEach { quay ->
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
                StopPlaceDeparturesWidgetConfigurationQuayHeader(
                    publicCode = quay.publicCode,
                    description = quay.description,
                    contentDescription = quay.contentDescription,
                )

                // Every line item gets the same onCheckedChanged callback together with its own
                // id, and its stored colour is converted to a Compose colour before drawing.
                quay.lineStates.forEach { line ->
                    StopPlaceDeparturesWidgetConfigurationLineItem(
                        line = line.line,
                        lineColor = line.lineColor.toComposeColor(),
                        publicCode = line.publicCode,
                        checked = line.isChecked,
                        onCheckedChanged = onCheckedChanged,
                        lineId = line.id,
                        contentDescription = line.contentDescription,
                    )
                }
            }
        }

        // When isSaveEnabled is true an error message is inserted between the list and the button;
        // the assertive live region makes accessibility services announce it as soon as it
        // appears, interrupting current speech.
        if (isSaveEnabled) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            Message(
                text = stringResource(R.string.widget_configuration_error),
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Assertive },
                type = MessageType.DANGER,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        // The button is shown whether or not the message is, and its onClick stays wired to
        // onSavedClicked in every state.
        PrimaryButton(
            text = stringResource(R.string.save),
            onClick = onSavedClicked,
            modifier = Modifier.fillMaxWidth(),
            loadingState = saveButtonState,
            onAnimationEnd = onButtonAnimationEnd,
        )
    }
}

/**
 * Previews two quays with two lines each, the first and last lines checked, the error message
 * hidden and the button in the first LoadingState constant.
 */
@Preview
@Composable
private fun ToggleTransportContentPreview() {
    TetTheme {
        val line1 = LineState(
            id = "line1",
            line = "Line 1",
            lineColor = ThemeColor("#E60000", "#E60000"),
            textColor = ThemeColor.createWhite(),
            contentDescription = "",
            publicCode = "100",
            isChecked = true,
        )

        val line2 = LineState(
            id = "line2",
            line = "Line 2",
            lineColor = ThemeColor("#245EE3", "#245EE3"),
            textColor = ThemeColor.createWhite(),
            contentDescription = "",
            publicCode = "200",
            isChecked = false,
        )

        val line3 = LineState(
            id = "line3",
            line = "Line 3",
            lineColor = ThemeColor("#EC700C", "#EC700C"),
            textColor = ThemeColor.createWhite(),
            contentDescription = "",
            publicCode = "300",
            isChecked = false,
        )

        val line4 = LineState(
            id = "line4",
            line = "Line 4",
            lineColor = ThemeColor("#76A300", "#76A300"),
            textColor = ThemeColor.createWhite(),
            contentDescription = "",
            publicCode = "400",
            isChecked = true,
        )

        val quay1 = QuayState(
            transportModeDetails = TransportModeDetails.create(),
            publicCode = "4A",
            description = "Platform A",
            lineStates = listOf(line1, line2),
            contentDescription = "Quay 4A",
        )

        val quay2 = QuayState(
            transportModeDetails = TransportModeDetails.create(),
            publicCode = "2B",
            description = "Platform B",
            lineStates = listOf(line3, line4),
            contentDescription = "Quay 2B",
        )

        StopPlaceDeparturesWidgetConfigurationContent(
            quays = listOf(quay1, quay2),
            isSaveEnabled = false,
            saveButtonState = LoadingState.entries.first(),
            onCheckedChanged = { _, _ -> },
            onSavedClicked = {},
            onButtonAnimationEnd = {},
        )
    }
}

// Maps a line's hex colour to the matching design system colour; null or unknown values fall back to gray
@Composable
fun hexToComposeRdsToken(hex: String?): Color {
    // Matching is exact and case-sensitive: "#245EE3" and "#003087" both give blue, while
    // lowercase "#245ee3" or null reach the else branch and give gray, the same colour "#757575"
    // maps to.
    return when (hex) {
        "#0B91EF" -> { TetTheme.colors.palette.lightBlue }
        "#76A300" -> { TetTheme.colors.palette.green }
        "#682C88" -> { TetTheme.colors.palette.purple }
        "#EC700C" -> { TetTheme.colors.palette.orange }
        "#E60000" -> { TetTheme.colors.palette.red }
        "#003087", "#245EE3" -> { TetTheme.colors.palette.blue }
        "#757575" -> { TetTheme.colors.palette.gray }

        else -> TetTheme.colors.palette.gray
    }
}
