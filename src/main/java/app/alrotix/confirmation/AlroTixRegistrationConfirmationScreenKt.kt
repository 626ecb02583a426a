/*
 * Renders the confirmation step for registering a recurring sale, driven entirely by an
 * AlroTixRegistrationViewState. The public composable pulls values from the view state, builds a
 * one-line summary string and resolves the conditions URL. It then maps each interaction either to
 * an AlroTixViewAction sent through onViewEvent or to opening that URL. The private content
 * composable keeps no state of its own: it shows a scrolling summary and conditions card above a
 * button area pinned to the bottom, and every checkbox, loading or dialog change reaches it only
 * through new parameters.
 */
package app.alrotix.confirmation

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.feature.tickettab.alrotix.AlroTixRegistrationViewState
import no.calvadex.app.feature.tickettab.alrotix.AlroTixViewAction
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.termsofuse.TermsOfUse
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.text.TextWithActionLink
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import preview.PreviewMarker

/**
 * A composable representing the screen for confirming the registration of a recurring sale.
 *
 * This screen shows a summary of the registration and the terms of sale, and lets users confirm
 * their agreement to those terms.
 *
 * @param navHostController The navigation controller to manage screen navigation.
 * @param viewState The current view state containing the registration details, the
 *   confirmation state and an optional dialog.
 * @param onViewEvent A callback function to handle user interactions represented by `AlroTixViewAction`.
 */
@Composable
fun AlroTixRegistrationConfirmationScreen(
    navHostController: NavHostController,
    viewState: AlroTixRegistrationViewState,
    onViewEvent: (AlroTixViewAction) -> Unit,
) {
    // Read here during composition because the click lambda that opens the URL runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Joins three view-state fields with ", ", so ticketType "Adult", passengers "1" and
    // zonesSummary "Zone 1" give "Adult, 1, Zone 1". The result goes to the summary block, not to
    // the warning footer.
    val errorMessage = viewState.ticketType + ", " + viewState.passengers + ", " + viewState.zonesSummary
    // Resolved now because stringResource is composable and cannot be called from the onClick
    // lambda.
    val conditionsLink = stringResource(R.string.recurring_sale_conditions_url)
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.recurring_sale_confirmation_title),
    ) {
        // Inside with, a local variable wins over a receiver property of the same name. That is
        // why errorMessage below passes the local summary string, while description has to name
        // viewState.errorMessage explicitly.
        with(viewState) {
            // The wiring is: a checkbox toggle sends ConfirmConditionClicked with the new state,
            // the primary button sends InfoClicked, the secondary button sends ZoneClicked, and
            // the underlined link opens the conditions URL.
            AlroTixRegistrationConfirmationContent(
                checkboxState = termsCheck,
                title = price,
                description = viewState.errorMessage,
                onCheckedChange = {
                    onViewEvent(AlroTixViewAction.ConfirmConditionClicked(it))
                },
                loadingState = primaryButtonState,
                isLoading = shouldShowStartSubscriptionError,
                errorMessage = errorMessage,
                dialog = dialog,
                onFirstAction = {
                    context.openUrl(conditionsLink)
                },
                onSecondAction = {
                    onViewEvent(AlroTixViewAction.InfoClicked)
                },
                onThirdAction = {
                    onViewEvent(AlroTixViewAction.ZoneClicked)
                },
            )
        }
    }
}

@Composable
private fun AlroTixRegistrationConfirmationContent(
    checkboxState: CheckboxState,
    title: String,
    description: String?,
    onCheckedChange: (CheckboxState) -> Unit,
    loadingState: LoadingState,
    isLoading: Boolean,
    errorMessage: String,
    dialog: DialogContent?,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
) {
    // The outer column fills the screen with horizontal and bottom padding. The pinned button area
    // and an optional dialog also sit in it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.screen_padding))
            .padding(bottom = dimensionResource(R.dimen.screen_padding)),
    ) {
        // weight(1f) gives this column only the height left after the error message and buttons
        // are measured. Only the summary and conditions scroll, and the buttons stay visible at
        // the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            // The first argument is the joined ticket, passenger and zone line built by the
            // caller; title carries the price.
            AlroTixSummary(errorMessage, title)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            TetCard {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.screen_padding)))
                Column {
                    TetText(
                        text = stringResource(R.string.recurring_sale_conditions_heading),
                        style = TetTheme.typography.heading,
                    )
                    TextWithActionLink(
                        text = stringResource(R.string.recurring_sale_conditions_text),
                        underlinedText = stringResource(R.string.recurring_sale_conditions_link_text),
                        onClick = onFirstAction,
                        textStyle = TetTheme.typography.body,
                        color = TetTheme.colors.text.link,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                    // The checkbox border appears only while the state is ERROR, so other states
                    // draw it without a border.
                    TermsOfUse(
                        checkboxState = checkboxState,
                        text = stringResource(R.string.recurring_sale_conditions_checkbox),
                        onClick = {
                            onCheckedChange(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        showBorder = checkboxState == CheckboxState.ERROR,
                    )
                    // The warning footer is only composed when description is non-null; a null
                    // value also drops the spacer above it.
                    if (description != null) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
                        Footer(
                            text = description,
                            type = MessageStyles.MessageVariant.Warning,
                        )
                    }
                }
            }
        }
        // When this flag is true, a danger message is placed above the primary button, followed by
        // a spacer so it does not touch the button.
        if (isLoading) {
            Message(
                text = stringResource(R.string.recurring_sale_registration_error),
                type = MessageType.DANGER,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.screen_padding)))
        }
        // The button's look while busy comes from loadingState, which is supplied by the view
        // state and not changed here.
        PrimaryButton(
            text = stringResource(R.string.recurring_sale_confirm_button),
            onClick = onSecondAction,
            modifier = Modifier.fillMaxWidth(),
            loadingState = loadingState,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        SecondaryButton(
            text = stringResource(R.string.recurring_sale_secondary_action),
            onClick = onThirdAction,
            modifier = Modifier.fillMaxWidth(),
        )
        // The dialog is composed only while the view state holds a DialogContent; setting it back
        // to null removes the dialog on the next recomposition.
        dialog?.let {
            TetDialog(it)
        }
    }
}

@PreviewMarker
@Composable
private fun AlroTixRegistrationConditionsScreenPreview() {
    TetTheme {
    }
}
