/*
 * Runs a multi-step registration flow as a navigation graph in which every screen uses one view
 * model created with the ticket id and the recurring flag. Screens send their events to the view
 * model's onEvent, and the view model answers with navigation effects that this composable turns
 * into route changes or into finishing the hosting activity. The recurring flag picks the start
 * destination, and the payment method, confirmation and summary screens read the collected view
 * state.
 */
package no.calvadex.app.feature.tickettab.alrotix

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.tet.addComposable
import app.alrotix.confirmation.AlroTixRegistrationPaymentMethodScreen
import app.alrotix.confirmation.AlroTixRegistrationConfirmationScreen
import app.alrotix.confirmation.SummaryScreen
import app.alrotix.confirmation.AlroTixRegistrationNotificationScreen
import app.alrotix.confirmation.AlroTixRegistrationInformationScreen
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AlroTixRegistrationNavigation(
    navHostController: NavHostController,
    ticketId: String?,
    isRecurring: Boolean
) {
    // Created here, outside the NavHost, so every destination below captures this same instance
    // and shares its state across steps.
    val viewModel = koinViewModel<AlroTixRegistrationViewModel>(
        parameters = {
            parametersOf(ticketId, isRecurring)
        }
    )
    // Reading the value happens later, inside each destination, so only screens that read it
    // recompose on state changes.
    val state = viewModel.uiStateFlow.collectAsState()
    val activity = LocalActivity.current
    // Both back and up effects end the flow by finishing the activity rather than popping a step;
    // if no activity is available, nothing happens.
    LaunchSharedFlowEffect(viewModel.effectsFlow) { effect ->
        when (effect) {
            is AlroTixNavigation.OnNavigate -> {
                navHostController.navigate(effect.route.route) {
                    if (!effect.ableToPopBack) {
                        // Popping the whole graph, inclusive, leaves the new screen alone on the
                        // back stack, so back no longer returns to the earlier registration steps.
                        popUpTo(navHostController.graph.id) {
                            inclusive = true
                        }
                    }
                }
            }

            is AlroTixNavigation.BackNavigation -> activity?.finish()
            is AlroTixNavigation.UpNavigation -> activity?.finish()
        }
    }

    // For example, a recurring registration starts at the payment method step and never shows the
    // information screen; otherwise the flow begins at information.
    val start = if (isRecurring) {
        AlroTixRoute.PaymentMethodRoute.route
    } else {
        AlroTixRoute.InformationRoute.route
    }
    NavHost(
        navController = navHostController,
        startDestination = start
    ) {
        addComposable(
            route = AlroTixRoute.InformationRoute.route,
        ) {
            AlroTixRegistrationInformationScreen(navHostController, onViewEvent = viewModel::onEvent)
        }
        addComposable(
            route = AlroTixRoute.TravelerZoneRoute.route,
        ) {
            app.alrotix.confirmation.TravellerZoneScreen(navHostController, onViewEvent = viewModel::onEvent)
        }
        addComposable(
            route = AlroTixRoute.PaymentMethodRoute.route,
        ) {
            AlroTixRegistrationPaymentMethodScreen(
                navHostController,
                viewState = state.unwrap(),
                isRecurring,
                onViewEvent = viewModel::onEvent
            )
        }
        addComposable(
            route = AlroTixRoute.NotificationsRoute.route
        ) {
            AlroTixRegistrationNotificationScreen(navHostController, onViewEvent = viewModel::onEvent)
        }
        addComposable(
            route = AlroTixRoute.ConfirmationRoute.route
        ) {
            AlroTixRegistrationConfirmationScreen(
                navHostController = navHostController,
                viewState = state.unwrap(),
                onViewEvent = viewModel::onEvent
            )
        }
        addComposable(
            route = AlroTixRoute.SummaryRoute.route
        ) {
            // System back on the summary closes the activity instead of returning to confirmation.
            BackHandler {
                activity?.finish()
            }
            SummaryScreen(state = state.unwrap(), onEvent = viewModel::onEvent)
        }
    }
}

/**
 * Returns the current value at call time, so the reading composable subscribes to later changes.
 */
private fun State<AlroTixRegistrationViewState>.unwrap(): AlroTixRegistrationViewState {
    return this.value
}
