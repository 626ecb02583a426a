/*
 * Shows the terms screen for one agreement: a scrolling column with a service-agreement link, a
 * privacy-policy link and a button for removing consent. Koin builds the view model with
 * agreementName. Its state flow supplies an optional dialog, and its one-off events either open
 * the consent route for a vendor or show an error Snackbar. The link rows open URIs through the
 * platform UriHandler, and the button only asks the view model for a confirmation dialog.
 */
package no.calvadex.app.feature.profile.terms.micromobilityvehicle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FenteTixVehicleTermsAndPrivacyPoliciesScreen(
    title: String,
    agreementName: String,
    navHostController: NavHostController,
) {
    // agreementName goes to the view model as a Koin parameter, so the view model serves only this
    // agreement.
    val vm = koinViewModel<FenteTixVehicleTermsAndPrivacyPoliciesViewModel>(
        parameters = { parametersOf(agreementName) },
    )
    // The State object is passed down and not its value, so the dialog state is read inside
    // ScreenContent, where changes recompose it.
    val state = vm.state.collectAsState()
    val uriHandler = LocalUriHandler.current
    // The URL is resolved here, because stringResource is composable and the onClick lambdas that
    // use it are not.
    val agreementUrl = stringResource(id = AppResources.StringIds.agreementUrl)
    // Snackbar.make needs an Android View to find its host, and the one hosting this composition
    // serves.
    val view = LocalView.current

    LaunchSharedFlowEffect(vm.viewEffects) { event ->
        when (event) {
            is ScreenEvent.ShowRemovedConsentScreen -> {
                // The vendor's rawValue becomes the route argument for the consent screen.
                navHostController.navigate(TermsRoute.FenteTixVehicleConsent(event.vendor.rawValue))
            }
            is ScreenEvent.ShowError -> {
                // LENGTH_LONG keeps the message up long enough to read a full error text.
                Snackbar.make(view, event.errorMessage, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    ColumnWithTopAppBar(navController = navHostController, title = title) {
        ScreenContent(uriHandler, agreementUrl, vm, state)
    }
}

@Composable
private fun ColumnScope.ScreenContent(
    uriHandler: UriHandler,
    agreementUrl: String,
    vm: FenteTixVehicleTermsAndPrivacyPoliciesViewModel,
    state: State<FenteTixVehicleTermsAndPrivacyPoliciesViewState>,
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(
                horizontal = dimensionResource(id = AppResources.ResourceIdsF.horizontalPadding),
                vertical = dimensionResource(id = AppResources.ResourceIdsF.verticalPadding),

            ),
    ) {
        // A dialog is drawn only while the state holds a non-null dialogState, so setting it to
        // null in the view model closes the dialog.
        val dialogState = state.value.dialogState
        if (dialogState != null) {
            TetDialog(state = dialogState)
        }
        TetList(
            items = listOf(
                ListItem.NormalItem(
                    text = stringResource(id = AppResources.StringIds.serviceAgreement),
                    leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.listItemIcon),
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = {
                        openAgreement(uriHandler, agreementUrl)
                    },
                ),
                ListItem.NormalItem(
                    text = stringResource(id = AppResources.StringIds.privacyPolicy),
                    leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.listItemIcon),
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                    onClick = {
                        openPrivacyPolicy(uriHandler, vm)
                    },
                ),
            ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = AppResources.ResourceIdsF.verticalPadding)))
        // Tapping does not remove consent at once; the view model sets a confirmation dialog,
        // which then appears through dialogState.
        DestructiveButton(
            text = stringResource(AppResources.StringIds.removeConcent),
            onClick = vm::onShowConfirmationDialog,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * vendorTitle is opened as the URI, and a blank value opens nothing.
 */
private fun openPrivacyPolicy(uriHandler: UriHandler, vm: FenteTixVehicleTermsAndPrivacyPoliciesViewModel) {
    val url = vm.vendorTitle
    if (url.isNotBlank()) {
        uriHandler.openUri(url)
    }
}

/**
 * Unlike the privacy link, this one has no blank check, so the string resource must hold a URI.
 */
private fun openAgreement(uriHandler: UriHandler, url: String) {
    uriHandler.openUri(url)
}
