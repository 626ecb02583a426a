/*
 * Shows a full-screen page with a top app bar, a scrollable area that centers a caller-supplied
 * message above a fixed description, and a close button below that area. The up action and the
 * close button both call the same onBack, so the caller alone decides what leaving means. The
 * public screen only forwards to the private content, which the preview also renders inside the
 * theme.
 */
package no.calvadex.app.feature.tickettab.purchase.information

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import preview.FontScalePreview
import preview.ThemePreviews

@Composable
private fun TicketPurchaseZoneMessageContent(
    onBack: () -> Unit,
    message: String,
) {
    // The inner column uses weight(1f), which is only available because this content runs in a
    // column scope. It takes the height left over after the button, so only the text area scrolls
    // and the button stays at the bottom.
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        onNavigateUp = onBack,
        content = {
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.content_padding))
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Equal spacers above and below the message separate it from the app bar and from
                // the description.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
                TetText(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    style = TetTheme.typography.title,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

                // No style is given, so the description uses TetText's default style and appears
                // less prominent than the title-styled message.
                TetText(
                    text = stringResource(R.string.complete_trip_description),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
            PrimaryButton(
                text = stringResource(R.string.close),
                onClick = onBack,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.content_spacing))
                        .padding(bottom = dimensionResource(R.dimen.content_padding)),
            )
        },
    )
}

/**
 * Public entry point that adds no state or logic of its own, so callers must supply both the
 * message and the back handling.
 */
@Composable
fun TicketPurchaseZoneMessageScreen(
    onBack: () -> Unit,
    message: String,
) {
    TicketPurchaseZoneMessageContent(onBack, message)
}

@ThemePreviews
@FontScalePreview
@Composable
private fun TicketPurchaseZoneMessageContentPreview() {
    // TetTheme wraps the preview because the content reads TetTheme.typography.
    TetTheme {
        TicketPurchaseZoneMessageContent(
            onBack = {},
            message = "Something about zones that will make you sad.",
        )
    }
}
