/*
 * Connects the ticket purchase summary view model to the screen. Two activity-result launchers
 * send payment and confirmation results back to the view model. Activation and information results
 * arriving through the back stack update the view model. One-shot events from effectsFlow become
 * launches, navigation or the onFinish callback. The lifecycle-collected UI state and an animated
 * button colour drive TicketPurchaseSummaryContent, and a dialog is drawn over it whenever the
 * state carries one.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import java.time.ZoneOffset
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.app.feature.ticket.ReviewPromptEvent
import no.calvadex.app.feature.tickettab.purchase.PurchaseConfirmation
import no.calvadex.app.feature.tickettab.purchase.activation.ActivationResultEffect
import no.calvadex.app.feature.tickettab.purchase.information.InformationResultEffect
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.compose.koinViewModel
import productfilter.TicketPurchaseRoute
import timber.log.Timber
import cyrazo.openCyrazoRedirect

/**
 * The onFinish callback is used both for a completed purchase and for closing the screen, so its
 * first argument tells the caller which of the two happened.
 */
@Composable
internal fun TicketPurchaseSummaryScreen(
    navHostController: NavHostController,
    onFinish: (isFromSummary: Boolean, changePaymentMethodClicked: Boolean, ticketId: String, type: ReviewPromptEvent) -> Unit,
    onBack: () -> Unit,
    viewModel: TicketPurchaseSummaryViewModel = koinViewModel(),
) {
    val context = LocalContext.current

    // Launchers are registered unconditionally on every composition so the effect handler below
    // can launch them, and each result goes straight back into the view model.
    val cyrazoExpressCheckoutContract =
        rememberLauncherForActivityResult(AeraWebViewActivityContract()) {
            viewModel.onPaymentResult(it)
        }

    val finishSession =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK counts as confirmed; any other result code, including a cancel,
            // passes false.
            viewModel.onConfirmationResult(it.resultCode == Activity.RESULT_OK)
        }

    // Passing fromActivationScreen = true marks this update as coming from the activation screen
    // result.
    ActivationResultEffect(navHostController.currentBackStackEntryFlow) { result ->
        viewModel.updateActivation(result, false, fromActivationScreen = true)
    }

    InformationResultEffect(navHostController.currentBackStackEntryFlow) {
        // The information result carries no data used here; returning from that screen only clears
        // the alerts.
        viewModel.clearAlerts()
    }

    LaunchSharedFlowEffect(viewModel.effectsFlow) {
        when (it) {
            is TicketPurchaseSummaryEvent.ConfirmationRequired -> {
                // The payment is either completed in the Aera web view or handed over to Cyrazo
                when (val paymentAction = it.confirmationRequired.confirmationDetails) {
                    is PurchaseConfirmation.AeraConfirmation -> {
                        // The order id and the web view URL are bundled into an OrderConfirmation
                        // for the Aera web view activity.
                        cyrazoExpressCheckoutContract.launch(
                            PaymentConfirmation.OrderConfirmation(
                                it.confirmationRequired.orderId,
                                paymentAction.webViewUrl,
                            ),
                        )
                    }

                    is PurchaseConfirmation.CyrazoConfirmation -> {
                        // The redirect is opened through the finishSession launcher, so whatever
                        // result it returns reaches onConfirmationResult.
                        finishSession.openCyrazoRedirect(paymentAction.cyrazoUri, context)
                    }
                }
            }

            is TicketPurchaseSummaryEvent.OnFinish -> {
                // isFromSummary is true here, and the changePaymentMethodClicked slot receives the
                // event's pickUpTicketPurchased flag.
                onFinish(
                    true,
                    it.pickUpTicketPurchased,
                    it.ticketId,
                    ReviewPromptEvent.Summary,
                )
            }

            is TicketPurchaseSummaryEvent.OnEditClicked -> {
                navHostController.navigate(it.ticketPurchaseRoute) {
                    // popUpTo without inclusive keeps Summary and removes any destinations above
                    // it, so repeated edits do not pile up on the back stack.
                    popUpTo<TicketPurchaseRoute.Summary>()
                }
            }

            is TicketPurchaseSummaryEvent.LaunchPaymentMethods -> {
                // The header string is resolved from resources here because the Payment route
                // carries a plain String title.
                navHostController.navigate(
                    route =
                        TicketPurchaseRoute.Payment(
                            title =
                                context.getString(
                                    R.string.ticketpurchase_tab_summary_ticketpayment_paymentoptions_header,
                                ),
                        ),
                )
            }

            is TicketPurchaseSummaryEvent.NavigateToShowTicketNumber -> {
                navHostController.navigate(TicketPurchaseRoute.CopyTicketNumber(it.ticketNumber))
            }

            is TicketPurchaseSummaryEvent.ShowAnonymousPurchaseWarning -> {
                navHostController.navigate(TicketPurchaseRoute.AnonymousPurchaseWarning)
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED and resumes when it returns.
    val stateHolder = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The theme colours are read in composable scope because the derivedStateOf lambda below
    // cannot read composition locals.
    val successColor = TetTheme.colors.palette.success
    val errorColor = TetTheme.colors.palette.error
    val defaultColor = TetTheme.colors.background.primary
    val buttonColor by
        remember {
            derivedStateOf {
                // Reading targetState inside derivedStateOf recomputes the colour only when that
                // state changes: Success maps to the success colour, Error to the error colour,
                // and any other state to the primary background.
                val value = viewModel.button.targetState.value
                Timber.d("Button state updated to: $value")
                when (value) {
                    LoadingState.Success -> successColor
                    LoadingState.Error -> errorColor
                    else -> defaultColor
                }
            }
        }
    // Each change of buttonColor fades over 800 ms with FastOutSlowIn easing, so a switch from
    // Success to Error fades from green toward red rather than jumping.
    val color by
        animateColorAsState(
            targetValue = buttonColor,
            label = "color",
            animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        )

    // The lambdas are passed in order: open terms, close the screen without a purchase, go back,
    // edit the start time, and purchase.
    TicketPurchaseSummaryContent(
        stateHolder.value,
        color,
        viewModel.button,
        { navHostController.navigate(TicketPurchaseRoute.Terms) },
        { onFinish(false, false, "", ReviewPromptEvent.Summary) },
        onBack,
        {
            // The current start time is converted to epoch seconds at UTC, and a null start time
            // is passed on as null.
            val activation = stateHolder.value.timeInfo
            navHostController.navigate(
                TicketPurchaseRoute.StartTime(
                    startTime = activation.currentStartTime?.toEpochSecond(ZoneOffset.UTC),
                    isStartTimeNow = activation.isStartTimeNow,
                    minimumStartTimeSec = activation.minimumStartTimeSec,
                    lastStartTimeSec = activation.latestStartTimeSec,
                ),
            )
        },
        { viewModel.onPurchase() },
    )

    // The dialog is composed after the content so it sits on top, and a null dialogState shows
    // nothing.
    val dialog = stateHolder.value.dialogState
    if (dialog != null) {
        TetDialog(dialog)
    }
}
