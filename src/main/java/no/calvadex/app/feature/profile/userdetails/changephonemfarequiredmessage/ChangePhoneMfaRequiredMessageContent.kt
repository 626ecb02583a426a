/*
 * Lays out a vertically scrollable column, centered horizontally, with a top spacer, a decorative
 * illustration, an information text and a full-width primary button. The button's click goes
 * straight to the callback held in the view state, so the layout keeps no state of its own besides
 * its scroll position. The preview renders the same content inside TetTheme, in light and dark
 * modes, for each state the preview provider supplies.
 */
package no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Click handling comes entirely from state.onToggleMfaClick. This composable holds no logic of its
 * own.
 */
@Composable
fun ChangePhoneMfaRequiredMessageContent(state: ChangePhoneMfaRequiredMessageViewState) {
    // Remembered so the scroll position survives recomposition. The verticalScroll below needs it
    // so that content taller than the screen, such as at large font sizes, can still be reached.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_small)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // spacedBy only adds gaps between children, so the top margin is this spacer plus one
        // small gap before the image.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_small)))

        // A null content description marks the illustration as decorative for accessibility. Fit
        // scales it inside the full width and the 120 dp height while keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.il_illustration),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )

        TetText(
            text = stringResource(R.string.sd_change_phone_2fa_activated_info),
            style = TetTheme.typography.bodyLarge,
        )

        PrimaryButton(
            text = stringResource(R.string.sd_change_phone_message_primary_button),
            onClick = state.onToggleMfaClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.spacing_medium)),
        )
    }
}

@PreviewLightDark
@Composable
private fun ChangePhoneMfaRequiredMessageContentPreview(
    @PreviewParameter(ChangePhoneMfaRequiredMessagePreviewProvider::class) state: ChangePhoneMfaRequiredMessageViewState,
) {
    TetTheme {
        ChangePhoneMfaRequiredMessageContent(state)
    }
}
