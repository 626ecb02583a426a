/*
 * Shows a consent confirmation with an image and a message taken from the view model's state,
 * centered vertically above a button that opens the privacy terms. collectAsState re-reads uiState
 * on every emission, so a new state redraws the image and text. Navigation lives in
 * navigateToNextScreen, which gets the host controller passed down from the composable.
 */
package app.fentetix.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun FenteTixVehicleConsentConfirmationScreen(
    navHostController: NavHostController,
    viewModel: FenteTixVehicleConsentConfirmationViewModel = koinViewModel(),
) {
    // The first value is the StateFlow's current value, so no placeholder state is needed.
    val uiState by viewModel.uiState.collectAsState()

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.micro_mobility_consent_confirmation_title),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.content_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below split the leftover height equally. That centers the
            // image and text and pushes the button to the bottom.
            Spacer(Modifier.weight(1f))
            // A null contentDescription marks the image as decorative, and the message text below
            // carries its meaning.
            Image(
                painter = painterResource(id = uiState.revokedImage),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_spacing))
                    .size(120.dp),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            TetText(
                text = uiState.revokedAgreementMessage,
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.weight(1f))

            PrimaryButton(
                text = stringResource(R.string.micro_mobility_consent_confirmation_button),
                onClick = { navigateToNextScreen(navHostController) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

private fun navigateToNextScreen(navHostController: NavHostController) {
    // The route flags that the terms screen was opened from this confirmation.
    navHostController.navigate(
        route = TermsRoute.TermsPrivacy(isComingFromConfirmation = true),
    ) {
        // Pops everything above ProfileRoute.Main but keeps Main itself, so Back from the
        // terms screen returns to the profile main screen, not here.
        popUpTo(ProfileRoute.Main)
    }
}
