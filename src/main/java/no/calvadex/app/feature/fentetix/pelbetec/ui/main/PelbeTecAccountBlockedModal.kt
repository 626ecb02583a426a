/*
 * Shows a blocked-account notice in a Material 3 modal bottom sheet that holds no visibility state
 * of its own, so it stays on screen for as long as the caller keeps composing it. Every way of
 * dismissing the sheet calls onCloseClicked, and the caller must then stop composing it. The
 * action button only reports the tap through onActionButtonClicked.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Composable modal sheet to inform the user about a blocked account.
 * It contains a close button, an image, a title, a message, and a primary action button.
 *
 * @param onCloseClicked Callback when the sheet is dismissed or the close button is clicked.
 * @param onActionButtonClicked Callback when the primary button is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PelbeTecAccountBlockedModal(
    onCloseClicked: () -> Unit,
    onActionButtonClicked: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, so the
    // whole notice shows at once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A swipe down or a tap on the scrim ends in the same callback as the close button. Because
    // the drag handle is removed, that button is the only visible way to dismiss the sheet.
    ModalBottomSheet(
        onDismissRequest = onCloseClicked,
        sheetState = sheetState,
        modifier = Modifier.statusBarsPadding(),
        dragHandle = null,
        containerColor = TetTheme.colors.background.surface,
    ) {
        // Vertical scrolling keeps the button reachable when the content is taller than the
        // screen, for example with large font scaling.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        vertical = dimensionResource(R.dimen.spacingS2),
                        horizontal = dimensionResource(R.dimen.spacingU2),
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Aligning to End overrides the column's centred alignment for this button only.
            ModalCloseButton(onCloseClicked, Modifier.align(Alignment.End))
            // Fit with full width scales the image to the sheet's width while keeping its aspect
            // ratio.
            Image(
                painter = painterResource(R.drawable.iconHeaderImage),
                contentDescription = null, // This image is only a decorative element.
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingS2)))
            TetText(
                text = stringResource(R.string.city_bike_account_blocked_title),
                style = TetTheme.typography.headline,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingU2)))
            TetText(
                text = stringResource(R.string.city_bike_account_blocked_message),
            )
            // This gap is a fixed 80 dp, not a dimension resource, so it does not follow the
            // shared spacing scale.
            Spacer(modifier = Modifier.height(80.dp))
            // A tap here does not close the sheet; the caller decides whether to close it as well.
            PrimaryButton(
                text = stringResource(R.string.city_bike_account_blocked_action),
                onClick = onActionButtonClicked,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
