/*
 * Renders a full-height, scrollable modal from a DemandResponsiveModalParameters value: the image,
 * an optional title and description, an optional secondary action and a full-width OK button. The
 * outer column paints the theme background, while the inner one paints the per-type colour,
 * scrolls and pads for the navigation bar. The secondary action's callback receives the modal's
 * type, so the caller can tell which modal triggered it. Dismissal goes only through
 * onDismissClicked. A preview renders the content for each parameter set from a preview provider
 * under the nb locale.
 */
package travel.drt.modal

import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel

/**
 * onTypeSelected defaults to null, and a null handler hides the secondary button whatever the flag
 * says.
 */
@Composable
internal fun DemandResponsiveTransportModalContent(
    modalParameters: DemandResponsiveModalParameters,
    onDismissClicked: () -> Unit,
    onTypeSelected: ((DemandResponsiveModalType) -> Unit)? = null,
) {
    // Gets the feature-flag view model from Koin; isDrtEnabled is read again on each composition
    // of this content.
    val delivery = koinViewModel<DrtFeatureFlagViewModel>()

    Column(
        modifier = Modifier.background(TetTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here: verticalScroll comes before background and padding, so the
        // colour, horizontal padding and navigation-bar inset apply to the scrolled content rather
        // than to a fixed frame.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(enabled = true, state = rememberScrollState())
                .background(colorResource(modalParameters.backgroundColorRes))
                .padding(horizontal = dimensionResource(AppResources.ResourceIdsF.drtModalSpacing))
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(88.dp))
            Image(
                modifier = Modifier.width(240.dp),
                painter = painterResource(modalParameters.imageRes),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.drtModalImageSpacing)))
            // The title and its trailing spacer are emitted together, so a null title leaves no
            // extra gap between the image spacing and the description.
            modalParameters.titleRes?.let { titleResId ->
                TetText(
                    text = stringResource(titleResId),
                    style = TetTheme.typography.heading,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.drtModalSpacing)))
            }
            modalParameters.descriptionRes?.let { descriptionResId ->
                TetText(
                    text = stringResource(descriptionResId),
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Center,
                )
            }
            // This gap is added even when there is no description. For example,
            // ConsentRevocationConfirmed gets the title's spacer plus this one, which gives two
            // drtModalSpacing gaps before the buttons.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.drtModalSpacing)))

            // The secondary action needs a handler and must be enabled by the view model.
            if (onTypeSelected != null && delivery.isDrtEnabled()) {
                SecondaryButton(
                    text = stringResource(AppResources.StringIds.drtSecondaryAction),
                    onClick = { onTypeSelected(modalParameters.type) },
                    size = ButtonEnums.ButtonSize.SMALL,
                    iconRes = AppResources.Dimens.drtSecondaryActionIcon,
                )
            }

            // Requests drtModalSpacing as its height and carries weight(1f), which makes it the
            // column's flexible child between the actions and the OK button.
            Spacer(
                Modifier
                    .height(dimensionResource(AppResources.ResourceIdsF.drtModalSpacing))
                    .weight(1f),
            )
            OkButton(onDismissClicked)
            // Keeps the OK button clear of the bottom edge, inside the navigation-bar padding
            // already applied.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.drtModalBottomSpacing)))
        }
    }
}

/**
 * Dismiss button spanning the padded width; its only action is the supplied callback.
 */
@Composable
private fun OkButton(onDismissClicked: () -> Unit) {
    PrimaryButton(
        text = stringResource(AppResources.StringIds.ok),
        onClick = onDismissClicked,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Preview(locale = "nb")
@Composable
private fun DemandResponsiveTransportModalPreview(
    @PreviewParameter(DemandResponsiveModalPreviewProvider::class) modalParameters: DemandResponsiveModalParameters,
) {
    TetTheme {
        // Passes a non-null onTypeSelected so the secondary button can appear in previews whenever
        // the flag view model allows it.
        DemandResponsiveTransportModalContent(
            modalParameters = modalParameters,
            onDismissClicked = {},
            onTypeSelected = {},
        )
    }
}

private const val iconSize = 88
