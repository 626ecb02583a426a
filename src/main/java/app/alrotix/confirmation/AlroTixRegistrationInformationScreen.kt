/*
 * Shows an information page: an image, heading, description and three icon-and-text items in a
 * scrolling area, with a full-width primary button below it. The screen reports user actions to
 * the caller's `onViewEvent` instead of handling them here. Navigating up sends
 * `PassengerClicked`, and the button sends `RetryClicked`. The preview renders the same content
 * inside `TetTheme` with a handler that ignores every event.
 */
package app.alrotix.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.alrotix.AlroTixViewAction
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The content reads `TetTheme` typography and colours, so it is wrapped in `TetTheme`. The empty
 * lambda makes the button inert in the preview.
 */
@Preview
@Composable
private fun AlroTixRegistrationInformationPreview() {
    TetTheme {
        AlroTixRegistrationInformationContent {}
    }
}

/**
 * The up action is turned into `PassengerClicked` on `onViewEvent`. The same handler is passed on
 * to the content, so both events reach one caller.
 */
@Composable
fun AlroTixRegistrationInformationScreen(
    navHostController: NavHostController,
    onViewEvent: (AlroTixViewAction) -> Unit
) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.recurring_sale_registration_information_title),
        onNavigateUp = { onViewEvent(AlroTixViewAction.PassengerClicked) }
    ) {
        AlroTixRegistrationInformationContent(onViewEvent)
    }
}

@Composable
private fun AlroTixRegistrationInformationContent(onViewEvent: (AlroTixViewAction) -> Unit) {
    // Padding is applied on the sides and bottom only, both using `content_spacing`.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.content_spacing))
            .padding(bottom = dimensionResource(R.dimen.content_spacing))
    ) {
        // `weight(1f)` gives this column all the height left after the button, so the button stays
        // at the bottom. `verticalScroll` lets longer text scroll inside that space instead of
        // pushing the button off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            // The image is decorative, so its null `contentDescription` makes screen readers skip
            // it. It takes half of the available width.
            Image(
                painter = painterResource(R.drawable.recurring_sale_registration_information_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(0.5f)
            )
            TetText(
                stringResource(R.string.recurring_sale_registration_information_heading),
                style = TetTheme.typography.heading
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.heading_spacing)))
            TetText(
                stringResource(R.string.recurring_sale_registration_information_description),
                style = TetTheme.typography.body
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            // The three items use separate title and text resources, with `content_spacing`
            // spacers between them.
            AlroTixRegistrationInformationCardInfoItem(
                stringResource(R.string.recurring_sale_registration_information_item_1_title),
                stringResource(R.string.recurring_sale_registration_information_item_1_text)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            AlroTixRegistrationInformationCardInfoItem(
                stringResource(R.string.recurring_sale_registration_information_item_2_title),
                stringResource(R.string.recurring_sale_registration_information_item_2_text)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            AlroTixRegistrationInformationCardInfoItem(
                stringResource(R.string.recurring_sale_registration_information_item_3_title),
                stringResource(R.string.recurring_sale_registration_information_item_3_text)
            )
        }
        // The button sits outside the scrolling column, so it stays visible however far the text
        // is scrolled.
        PrimaryButton(
            stringResource(R.string.recurring_sale_registration_information_button),
            onClick = { onViewEvent(AlroTixViewAction.RetryClicked) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The caller's modifier is extended with `fillMaxWidth`, so the row always spans the full width.
 * Every call in this file uses the default modifier.
 */
@Composable
private fun AlroTixRegistrationInformationCardInfoItem(title: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with a null description, and is tinted with the theme's primary
        // icon colour.
        Icon(
            painter = painterResource(R.drawable.recurring_sale_registration_information_item_icon),
            contentDescription = null,
            tint = TetTheme.colors.icon.primary
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))
        Column {
            TetText(
                title,
                style = TetTheme.typography.heading
            )
            TetText(
                text = value,
                style = TetTheme.typography.bodySmall
            )
        }
    }
}
