/*
 * Shows the error screen for a failed ticket purchase: an illustration, a heading and body text,
 * and a start-over button, under a top app bar with a close icon. The public composable only
 * forwards its two callbacks to a private content composable. The preview calls that same content
 * composable with no-op lambdas. The screen keeps no state apart from the scroll position, and
 * both user actions go back to the caller through the lambdas.
 */
package t6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents

@Composable
fun TicketPurchaseSomethingWentWrongScreen(
    onClose: () -> Unit,
    onStartOver: () -> Unit,
) {
    // The callbacks are passed through unchanged, so what close and start-over do depends entirely
    // on the caller.
    TicketPurchaseSomethingWentWrongContent(
        onClose = onClose,
        onStartOver = onStartOver,
    )
}

@Composable
private fun TicketPurchaseSomethingWentWrongContent(
    onClose: () -> Unit,
    onStartOver: () -> Unit,
) {
    // Only a close action is wired: there is no back action, so dismissal goes through onClose or
    // the start-over button.
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    ) {
        // Scrollable message area; the button below stays outside the scroll
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_default))
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This top gap keeps the illustration from sitting directly under the app bar.
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))
            // The illustration has a fixed 200dp size whatever the screen height, so on short
            // screens the scroll is what keeps the text below it reachable.
            Image(
                painter = painterResource(id = R.drawable.illustration_something_went_wrong),
                contentDescription = "",
                modifier = Modifier.size(200.dp),
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))
            TetText(
                text = stringResource(R.string.ticket_purchase_something_went_wrong_title),
                modifier = Modifier.fillMaxWidth(),
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center,
            )
            // The heading and body are separated by section spacing, while the earlier gaps use
            // default spacing.
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_section)))
            TetText(
                text = stringResource(R.string.ticket_purchase_something_went_wrong_body),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
        // This button comes after the column weighted 1f, so it is pushed to the bottom and stays
        // visible while the text scrolls. Its two chained paddings inset it horizontally by
        // section spacing and add default spacing below it.
        PrimaryButton(
            text = stringResource(id = R.string.start_over),
            onClick = onStartOver,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_section))
                .padding(bottom = dimensionResource(R.dimen.spacing_default)),
        )
    }
}

@Composable
@Preview
private fun TicketPurchaseSomethingWentWrongScreenPreview() {
    // The preview is wrapped in TetTheme so that the TetTheme typography used by the heading is
    // available, as it would be in the app.
    TetTheme {
        TicketPurchaseSomethingWentWrongContent(
            onClose = {},
            onStartOver = {},
        )
    }
}
