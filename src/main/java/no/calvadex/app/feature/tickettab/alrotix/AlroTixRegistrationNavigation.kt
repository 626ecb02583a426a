package no.calvadex.app.feature.tickettab.alrotix

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.tet.tetSlideInComposable
import app.alrotix.confirmation.PaymentMethodScreen
import app.alrotix.confirmation.RegistrationConfirmationScreen
import app.alrotix.confirmation.SummaryScreen
import app.alrotix.confirmation.TravellerZoneScreen
import app.alrotix.confirmation.registrationNotificationScreen
import app.alrotix.confirmation.screen
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AlroTixRegistrationNavigation(
    navHostController: NavHostController,
    ticketId: String?,
    isRecurring: Boolean
) {
    val viewModel = koinViewModel<AlroTixRegistrationViewModel>(
        parameters = {
            parametersOf(ticketId, isRecurring)
        }
    )
    val state = viewModel.uiStateFlow.collectAsState()
    val activity = LocalActivity.current
    viewModel.effects.LaunchSharedFlowEffect { effect ->
        when (effect) {
            is AlroTixNavigation.NavigateTo -> {
                navHostController.navigate(effect.destination.route) {
                    if (!effect.ableToPopBack) {
                        // Popping up to the destination's own route, inclusive, removes any
                        // existing copy of it and everything above that copy before pushing, so
                        // the screen is not stacked twice. If the route is not on the back stack,
                        // nothing is popped.
                        popUpTo(effect.destination.route) {
                            inclusive = true
                        }
                    }
                }
            }

            is AlroTixNavigation.BackNavigation -> activity?.finish()
            is AlroTixNavigation.UpNavigation -> activity?.finish()
        }
    }

    // A recurring sale starts at the payment method and skips the information screen.
    val start = if (isRecurring) {
        AlroTixRoute.PaymentMethodRoute.route
    } else {
        AlroTixRoute.InformationRoute.route
    }
    NavHost(
        navController = navHostController,
        startDestination = start
    ) {
        tetSlideInComposable(
            route = AlroTixRoute.InformationRoute.route,
        ) {
            screen(navHostController, onEvent = viewModel::onViewEvent)
        }
        tetSlideInComposable(
            route = AlroTixRoute.TravelerZoneRoute.route,
        ) {
            app.alrotix.confirmation.TravellerZoneScreen(navHostController, onEvent = viewModel::onViewEvent)
        }
        tetSlideInComposable(
            route = AlroTixRoute.PaymentMethodRoute.route,
        ) {
            PaymentMethodScreen(
                navHostController,
                state = state.unwrap(),
                isRecurring,
                onEvent = viewModel::onViewEvent
            )
        }
        tetSlideInComposable(
            route = AlroTixRoute.NotificationsRoute.route
        ) {
            registrationNotificationScreen(navHostController, onEvent = viewModel::onViewEvent)
        }
        tetSlideInComposable(
            route = AlroTixRoute.ConfirmationRoute.route
        ) {
            RegistrationConfirmationScreen(
                navController = navHostController,
                state = state.unwrap(),
                onEvent = viewModel::onViewEvent
            )
        }
        tetSlideInComposable(
            route = AlroTixRoute.SummaryRoute.route
        ) {
            // Back on the summary closes the whole flow instead of returning to earlier
            // registration steps.
            BackHandler {
                activity?.finish()
            }
            SummaryScreen(state = state.unwrap(), onEvent = viewModel::onViewEvent)
        }
    }
}

/**
 * Reading value here, inside the composable body, subscribes it to the state, so each screen
 * recomposes when the UI state changes.
 */
private fun State<AlroTixRegistrationViewState>.unwrap(): AlroTixRegistrationViewState {
    return this.value
}
