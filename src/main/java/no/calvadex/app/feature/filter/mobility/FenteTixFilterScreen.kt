/*
 * Hosts the mobility filter screen. It builds a view model seeded with the fine location
 * permission status, collects its view state and renders either an empty state or the filter
 * content from it. Later permission changes reach the state through its onLocationPermission
 * callback. One-shot effects from the view model drive the permission prompt, opening a link or
 * the app settings, and navigation to an alert or info screen.
 */
package no.calvadex.app.feature.filter.mobility

import android.Manifest
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FenteTixFilterScreen(
    onNavigateBack: () -> Unit,
    onNavigateToMobilityInfoScreen: (product: RentalProductType) -> Unit,
) {
    val context = LocalContext.current
    val navController = LocalRootNavigator.current
    // The permission state is remembered across recompositions, so the effect keyed on it below
    // keeps running instead of restarting on each recomposition.
    val locationPermissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    // The view model starts out with the current location permission status
    val viewModel = koinViewModel<FenteTixFilterViewModel>(
        parameters = {
            parametersOf(
                locationPermissionState.status.isGranted,
                locationPermissionState.status.shouldShowRationale,
            )
        },
    )
    // Because of the by delegate, each read of viewState, including the one inside the collector
    // below, sees the latest emitted state.
    val viewState by viewModel.getViewState().collectAsState()

    LaunchedEffect(locationPermissionState) {
        // snapshotFlow emits the current status when collection starts and again whenever it
        // changes, so the outcome of a request launched by an effect also reaches the state.
        snapshotFlow { locationPermissionState.status }
            .collect { status ->
                viewState.onLocationPermission(
                    status.isGranted,
                    status.shouldShowRationale,
                )
            }
    }

    LaunchSharedFlowEffect(viewModel.getEffects()) { effect ->
        when (effect) {
            // This only starts the system prompt; the grant or denial arrives later as a status
            // change picked up by the flow above.
            FenteTixFilterEffect.RequestLocationPermission -> locationPermissionState.launchPermissionRequest()
            is FenteTixFilterEffect.OpenSurvey -> context.openUrl(url = effect.url)
            is FenteTixFilterEffect.OpenMobilityTemporarilyClosed -> navController.navigate(
                RootRoute.Alert(
                    effect.icon,
                    effect.titleRes,
                    effect.descriptionRes,
                    effect.primaryButtonTextRes,
                ),
            )
            is FenteTixFilterEffect.NavigateToMobilityInfo -> onNavigateToMobilityInfoScreen(effect.rentalProductType)
            FenteTixFilterEffect.OpenAppSettings -> context.openAppSettings()
        }
    }

    Column {
        // isEmptyWithoutFilters selects the empty state with its retry action. Otherwise the
        // content gets the filter, tutorial, survey, message and dialog state, and both branches
        // close through onNavigateBack.
        if (viewState.isEmptyWithoutFilters) {
            FenteTixFilterEmptyState(
                onCloseClick = onNavigateBack,
                retryAction = viewState.retryAction,
            )
        } else {
            FenteTixFilterContent(
                filterItems = viewState.filterItems,
                tutorialItems = viewState.tutorialItems,
                surveyItems = viewState.surveyItems,
                messageState = viewState.showCloseMessage,
                closedMessageState = viewState.statusMessage,
                dialogContent = viewState.dialogState,
                onCloseClick = onNavigateBack,
            )
        }
    }
}
