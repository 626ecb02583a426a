/*
 * Draws a full-screen status page: a header image, a gap, one card picked from the ChangeOutcome
 * value, then a bottom gap. Unchanged shows an alert-coloured card, Failed shows a maintenance
 * card with an image, title, body and message block, and Updated shows nothing between the two
 * gaps. The chosen card gets weight(1f), so it fills whatever height the header and both spacers
 * leave in the outer Column. Two previews render the Failed and Unchanged branches with a null
 * message inside TetTheme.
 */
package no.calvadex.app.feature.situation.appsituation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import preview.PreviewMarker
import no.calvadex.app.AppResources
import no.calvadex.lib.api.interceptors.ChangeOutcome
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/**
 * message is passed on only in the Failed branch; the other outcomes ignore it.
 */
@Composable
fun AppSituationScreen(message: String? = null, appSituationState: ChangeOutcome) {
    // safeDrawingPadding comes before background, so the background colour is painted only inside
    // the inset area, not under system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .background(TetTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative image with no content description, fixed at 171dp wide; its side padding
        // reuses headerSpacing, the same value as the gap below it.
        Image(
            painter = painterResource(id = AppResources.Dimens.headerImage),
            contentDescription = null,
            modifier =
            Modifier.padding(horizontal = dimensionResource(id = AppResources.ResourceIdsF.headerSpacing))
                .width(171.dp)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.ResourceIdsF.headerSpacing)))
        // weight(1f) works here because the cards are built in the Column's scope; it makes each
        // card take the leftover height.
        when (appSituationState) {
            ChangeOutcome.Unchanged -> AppIsDownCard(modifier = Modifier.weight(1f))
            // With Updated, the page holds only the header image and the two spacers.
            ChangeOutcome.Updated -> {
                // No content for this state
            }
            ChangeOutcome.Failed -> MaintenanceCard(modifier = Modifier.weight(1f), message = message)
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.ResourceIdsF.cardSpacing)))
    }
}

/**
 * The caller's weight comes first in the chain, then side padding and full width; the inner column
 * scrolls, so a long message stays reachable within the weighted height.
 */
@Composable
private fun MaintenanceCard(modifier: Modifier = Modifier, message: String?) {
    TetCard(
        modifier
            .padding(horizontal = dimensionResource(id = AppResources.ResourceIdsF.cardSpacing))
            .fillMaxWidth(),
        containerColor = TetTheme.colors.cardBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(dimensionResource(id = AppResources.ResourceIdsF.cardSpacing))
    ) {
        // spacedBy puts cardSpacing between every child, spacers included, so the gap from the
        // body text to the message block is three cardSpacing gaps plus messageSpacing plus the
        // weighted spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(id = AppResources.ResourceIdsF.cardSpacing)
            )
        ) {
            Image(
                painter = painterResource(id = AppResources.Dimens.maintenanceImage),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            TetText(
                text = stringResource(id = AppResources.StringIds.maintenanceTitle),
                style = TetTheme.typography.title
            )
            TetText(
                text = stringResource(id = AppResources.StringIds.maintenanceBody),
                style = TetTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1F))
            Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.ResourceIdsF.messageSpacing)))

            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // A non-null message gets a header line above it; a null one falls back to the
                // default text without a header.
                if (message != null) {
                    TetText(
                        text = stringResource(id = AppResources.StringIds.maintenanceMessageHeader),
                        style = TetTheme.typography.bodySmall
                    )
                    // lineHeight reuses the headerSpacing dimension as a number, so a 24dp value
                    // becomes 24.sp; fontSize is fixed at 16sp over bodySmall.
                    TetText(
                        text = message,
                        style = TetTheme.typography.bodySmall.copy(
                            fontSize = 16.sp,
                            lineHeight = dimensionResource(id = AppResources.ResourceIdsF.headerSpacing).value.sp,
                        ),
                        icon = AppResources.Dimens.messageIcon
                    )
                } else {
                    // Uses the same 16sp style and icon as the message branch, so both cases look
                    // alike.
                    TetText(
                        text = stringResource(id = AppResources.StringIds.maintenanceDefaultMessage),
                        style = TetTheme.typography.bodySmall.copy(
                            fontSize = 16.sp,
                            lineHeight = dimensionResource(id = AppResources.ResourceIdsF.headerSpacing).value.sp,
                        ),
                        icon = AppResources.Dimens.messageIcon
                    )
                }
            }
        }
    }
}

/**
 * A card with the alert background colour, zero elevation and no content, filling the weighted
 * area passed in by the caller.
 */
@Composable
private fun AppIsDownCard(modifier: Modifier = Modifier) {
    TetCard(
        modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = AppResources.ResourceIdsF.cardSpacing)),
        contentPadding = PaddingValues(dimensionResource(id = AppResources.ResourceIdsF.cardSpacing)),
        containerColor = TetTheme.colors.palette.alertBackground,
        elevation = 0.dp
    ) {
    }
}

/**
 * Preview of the Failed branch; the null message makes it show the default maintenance text.
 */
@PreviewMarker
@Composable
private fun MaintenanceContentScreenPreview() {
    TetTheme(
        content = {
            AppSituationScreen(
                message = null,
                appSituationState = ChangeOutcome.Failed
            )
        }
    )
}

/**
 * Preview of the Unchanged branch, which shows the alert card.
 */
@PreviewMarker
@Composable
private fun AppIsDownCardScreenPreview() {
    TetTheme(
        content = {
            AppSituationScreen(
                message = null,
                appSituationState = ChangeOutcome.Unchanged
            )
        }
    )
}
