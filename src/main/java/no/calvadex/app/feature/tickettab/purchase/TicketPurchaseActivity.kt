/*
 * Hosts the ticket purchase flow in one Compose navigation graph and returns its outcome to the
 * caller. onCreate reads whether the launch came from a widget or shortcut. A single
 * TicketPurchaseViewModel, shared by every destination, picks the first step, emits navigation
 * effects and is told about each step callback. Back navigation pops the stack and, once nothing
 * is left to pop, resets the purchase and finishes. Completion resets the purchase, then either
 * sets RESULT_OK with ticket extras or reports the cancellation before finishing.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.BaseActivity
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.ticket.ReviewPromptEvent
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import ticket.screen.TicketRoute
import timber.log.Timber

class TicketPurchaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent, missing extras or an absent key all give false.
        val isFromWidget: Boolean = intent?.extras?.getBoolean(EXTRA_IS_FROM_WIDGET_OR_SHORTCUT, false) ?: false
        setContent {
            PurchaseContent(activity = this@TicketPurchaseActivity, isFromWidget = isFromWidget)
        }
    }

    @Composable
    private fun PurchaseContent(activity: TicketPurchaseActivity, isFromWidget: Boolean) {
        TetTheme {
            PurchaseNavigation(activity = activity, isFromWidget = isFromWidget)
        }
    }

    @Composable
    private fun PurchaseNavigation(activity: TicketPurchaseActivity, isFromWidget: Boolean) {
        val navController = rememberNavController()
        // The store owner is resolved outside NavHost, so it is the activity itself and every
        // destination gets this same instance; with no owner, checkNotNull throws
        // IllegalStateException.
        val viewModel: TicketPurchaseViewModel =
            koinViewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
                scope = currentKoinScope(),
            )

        // Only Navigate effects are acted on; any other effect type is ignored here.
        LaunchSharedFlowEffect(viewModel.getEffectFlow()) { effect ->
            when (effect) {
                is TicketPurchaseEffect.Navigate -> {
                    navController.navigate(effect.route) {
                        // If the route is already on top of the stack, a second copy is not
                        // pushed.
                        launchSingleTop = true
                    }
                }
                else -> Unit
            }
        }

        // Handle system back gesture
        BackHandler {
            // System back is intercepted only while this composable is in composition.
            handleBackPress(
                navController = navController,
                viewModel = viewModel,
                activity = activity,
            )
        }

        NavHost(
            navController = navController,
            startDestination = TicketRoute.TicketPurchase,
        ) {
            buildNavGraph(
                viewModel = viewModel,
                isFromWidget = isFromWidget,
                navController = navController,
                activity = activity,
                navGraphBuilder = this,
            )
        }
    }

    private fun NavGraphBuilder.buildNavGraph(
        viewModel: TicketPurchaseViewModel,
        isFromWidget: Boolean,
        navController: NavHostController,
        activity: TicketPurchaseActivity,
        navGraphBuilder: NavGraphBuilder,
    ) {
        // The step returned by configureStep(isFromWidget) becomes the start of the nested
        // purchase graph, while NavHost itself starts at TicketRoute.TicketPurchase.
        navGraphBuilder.ticketPurchaseNavigation(
            startDestination = viewModel.configureStep(isFromWidget),
            navHostController = navController,
            onFinish = { isSuccess, isTicketPurchased, ticketId, reviewPromptEvent ->
                finishWithResult(
                    viewModel = viewModel,
                    activity = activity,
                    isSuccess = isSuccess,
                    isTicketPurchased = isTicketPurchased,
                    ticketId = ticketId,
                    reviewPromptEvent = reviewPromptEvent,
                )
            },
            onBack = {
                handleBackAction(
                    navController = navController,
                    viewModel = viewModel,
                    activity = activity,
                )
            },
            onNext = {
                onCancel(viewModel = viewModel)
            },
            onStartOver = {
                onRefresh(viewModel = viewModel)
            },
            onPopFilter = {
                onPopFilter(viewModel = viewModel)
            },
            onShowZoneMessage = { message -> showErrorMessage(viewModel, message) },
        )
    }

    private fun showErrorMessage(viewModel: TicketPurchaseViewModel, message: String) {
        viewModel.onZoneMessage(message = message)
    }

    /**
     * System back and the in-screen back action share this rule. When popBackStack() returns false, the
     * purchase is reset before the activity finishes.
     */
    private fun handleBackPress(
        navController: NavHostController,
        viewModel: TicketPurchaseViewModel,
        activity: TicketPurchaseActivity,
    ) {
        // popBackStack returns false when nothing could be popped; for example, pressing back at
        // the first destination resets the purchase and closes the activity instead of leaving an
        // empty host.
        if (navController.popBackStack().not()) {
            viewModel.resetPurchase()
            activity.finish()
        }
    }

    private fun handleBackAction(
        navController: NavHostController,
        viewModel: TicketPurchaseViewModel,
        activity: TicketPurchaseActivity,
    ) {
        // Same rule as handleBackPress, used for the back callback passed into the purchase graph.
        if (navController.popBackStack().not()) {
            viewModel.resetPurchase()
            activity.finish()
        }
    }

    private fun onCancel(viewModel: TicketPurchaseViewModel) {
        viewModel.onNext()
    }

    private fun onRefresh(viewModel: TicketPurchaseViewModel) {
        viewModel.onStepHidden()
    }

    private fun onPopFilter(viewModel: TicketPurchaseViewModel) {
        viewModel.onStepShown()
        // The current purchase info is logged at debug level after the step is marked shown.
        Timber.d("OnPopFilter: ${viewModel.getPurchaseInfo()}")
    }

    private fun finishWithResult(
        viewModel: TicketPurchaseViewModel,
        activity: TicketPurchaseActivity,
        isSuccess: Boolean,
        isTicketPurchased: Boolean,
        ticketId: String,
        reviewPromptEvent: ReviewPromptEvent,
    ) {
        // The reset runs before the branch, so the success path and the cancel path both clear the
        // purchase before finishing.
        viewModel.resetPurchase()
        if (isSuccess) {
            // Only successful completions add to the purchase count.
            viewModel.incrementPurchaseCount()
            val output =
                Intent().apply {
                    putExtras(
                        bundleOf(
                            EXTRA_PICKUP_TICKET_PURCHASED to isTicketPurchased,
                            EXTRA_PICKUP_TICKET_ID to ticketId,
                        ),
                    )
                }
            // The caller reads the two pickup extras from this result intent.
            activity.setResult(RESULT_OK, output)
        } else {
            // No result is set on this path, so the caller receives the default RESULT_CANCELED;
            // reviewPromptEvent is used only here.
            viewModel.onCancelled(
                cancelledFrom = reviewPromptEvent,
            )
        }
        // Both paths finish the activity after recording their outcome.
        activity.finish()
    }

    companion object {
        /**
         * The two pickup keys name result extras, and the widget-or-shortcut key is the launch
         * flag read in onCreate.
         */
        const val EXTRA_PICKUP_TICKET_PURCHASED = "INTENT_EXTRA_PICKUP_TICKET_PURCHASED"
        const val EXTRA_PICKUP_TICKET_ID = "INTENT_EXTRA_PICKUP_TICKET_ID"
        const val EXTRA_IS_FROM_WIDGET_OR_SHORTCUT = "INTENT_EXTRA_IS_FROM_WIDGET_OR_SHORTCUT"
    }
}
