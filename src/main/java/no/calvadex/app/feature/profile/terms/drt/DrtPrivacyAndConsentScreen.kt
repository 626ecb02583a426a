/*
 * Shows a scrollable screen with one row that opens the privacy statement link and a destructive
 * button that withdraws consent. The public composable does the wiring: it collects the view
 * model's state to show an optional dialog, listens to its events, and passes plain callbacks to a
 * private, stateless content composable. When the view model emits ShowRemovedConsentScreen, the
 * caller's onConsentWithdrawn runs, so what happens after withdrawal stays with the caller. The
 * content composable takes no view model, which lets the preview render it with empty callbacks.
 */
package no.calvadex.app.feature.profile.terms.drt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun DrtPrivacyAndConsentScreen(
    title: String,
    privacyStatementUrl: String,
    navHostController: NavHostController,
    onConsentWithdrawn: () -> Unit,
    viewModel: DrtPrivacyAndConsentViewModel = koinViewModel(),
) {
    // Collecting the state here makes the screen recompose on each new state, which is how a
    // dialog appears or disappears.
    val state by viewModel.getState().collectAsState()
    val uriHandler = LocalUriHandler.current

    // Withdrawal completion arrives as an event rather than as a state field, and the screen does
    // not navigate itself; it only calls onConsentWithdrawn.
    LaunchSharedFlowEffect(viewModel.getEvents()) { event ->
        when (event) {
            is DrtConsentState.ShowRemovedConsentScreen -> onConsentWithdrawn()
        }
    }

    DrtPrivacyAndConsentContent(
        title = title,
        navHostController = navHostController,
        onOpenPrivacyStatement = {
            uriHandler.openUri(privacyStatementUrl)
        },
        onWithdrawConsent = viewModel::onWithdrawConsentClicked,
    )

    // A null dialogState shows no dialog; the dialog is placed after the content so it is drawn
    // over it.
    state.dialogState?.let { dialog ->
        TetDialog(state = dialog)
    }
}

@Composable
private fun DrtPrivacyAndConsentContent(
    title: String,
    navHostController: NavHostController,
    onOpenPrivacyStatement: () -> Unit,
    onWithdrawConsent: () -> Unit,
) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = title,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = dimensionResource(R.dimen.horizontal_padding),
                        vertical = dimensionResource(R.dimen.vertical_padding),
                    ),
            ) {
                TetList(
                    items = listOf(
                        ListItem.NormalItem(
                            text = stringResource(R.string.drt_privacy_statement_open_url),
                            leading = ItemStyle.Leading.LeadingIcon(
                                icon = R.drawable.leading_icon,
                            ),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = onOpenPrivacyStatement,
                        ),
                    ),
                )

                // Separates the list from the button, reusing the same vertical padding dimension
                // as the column.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.vertical_padding)))

                DestructiveButton(
                    text = stringResource(R.string.withdraw_consent_label),
                    onClick = onWithdrawConsent,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    )
}

@Composable
@Preview
private fun DrtPrivacyAndConsentPreview() {
    // Uses a fresh nav controller and no-op callbacks, since the content needs no view model or
    // real navigation to render.
    DrtPrivacyAndConsentContent(
        title = "YOOOOO",
        navHostController = rememberNavController(),
        onOpenPrivacyStatement = { },
        onWithdrawConsent = { }
    )
}
