/*
 * Shows the summary for adding zones to a ticket inside a modal bottom sheet and wires it to a
 * view model built from the given offer and zones. The view model's view state drives the content,
 * and two shared flows of one-shot effects are turned into dialogs, activity launches and
 * callbacks. Payment results from the two activity launchers and the activation date chosen in a
 * fragment modal are passed back to the view model. The activation date comes back through a
 * fragment result listener that is registered each time the start time change is requested.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.time.LocalDateTime
import kotlin.math.min
import no.calvadex.app.R
import no.calvadex.app.common.dialog.CommonDialogFragment
import no.calvadex.app.common.extensions.EpochMillisecondUTC
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.app.feature.profile.upsell.anonymouspurchase.BuyTicketAnonymouslyWarningFragmentModal
import no.calvadex.app.feature.purchase.PurchaseEffect
import no.calvadex.app.feature.ticket.activation.TicketActivationDateFragmentModal
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.TetDialog
import openterms.ui.OpenTermsFragmentModal
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import cyrazo.openCyrazoRedirect

/**
 * A non-null offer also hides the back button of the bottom sheet.
 */
@Composable
fun TicketAddZonesSummaryScreen(
    zones: List<ZoneV2>?,
    offer: AdditionalZoneOffer?,
    onChangePayment: (paymentMethodId: String) -> Unit,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Offer and zones are passed as Koin parameters, in that order, and are used when the view
    // model is first created for the current owner.
    val viewModel: TicketAddZonesSummaryViewModel =
        koinViewModel(parameters = { parametersOf(offer, zones) })
    val viewState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Every dialog and the activation result listener below use this one fragment manager.
    val fragmentManager: FragmentManager = context.getSupportFragmentManager()

    // Only OK and CANCELED results are forwarded; other result codes are ignored
    fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> viewModel.onPaymentResult(true)
            Activity.RESULT_CANCELED -> viewModel.onPaymentResult(false)
        }
    }

    // The Cyrazo redirect launches through this generic launcher, so its result reaches
    // onActivityResult.
    val paymentLauncher: ActivityResultLauncher<Intent> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = ::onActivityResult,
        )

    // The Aera web view result goes to the view model unchanged.
    val aeraLauncher: ActivityResultLauncher<PaymentConfirmation> =
        rememberLauncherForActivityResult(contract = AeraWebViewActivityContract()) { aeraResult ->
            viewModel.onAeraResult(aeraResult)
        }

    LaunchSharedFlowEffect(viewModel.viewEffects) { effect ->
        when (effect) {
            is SummaryAction.ChangePaymentMethodClicked -> onChangePayment(effect.title.orEmpty())
            SummaryAction.ChangeStartTimeClicked -> {
                // The earliest selectable time is the stored activation time if it is still in the
                // future, otherwise now. A stored time of yesterday gives now, and a stored time
                // of tomorrow gives tomorrow.
                val now = LocalDateTime.now()
                val activationTime =
                    if (viewState.ticketActivationDateTime.isAfter(now)) {
                        viewState.ticketActivationDateTime
                    } else {
                        now
                    }

                val ticketActivationSelect = viewModel.activationDateState.value

                // The selectable range ends seven days from now, or earlier if the offer has a maximum activation time
                val maxAddedTime = now.plusDays(7).toEpochMillisUtc()

                // With a maximum activation time three days from now, min picks that limit over
                // the seven-day one. With no maximum, the fallback equals maxAddedTime, so seven
                // days wins.
                val maxTime = min(maxAddedTime, viewState.maxActivationTime?.toEpochMillisUtc() ?: maxAddedTime)

                TicketActivationDateFragmentModal
                    .create(
                        activationSelection = ticketActivationSelect,
                        minTime = EpochMillisecondUTC(activationTime.toEpochMillisUtc()),
                        maxTime = EpochMillisecondUTC(maxTime),
                    ).showAsDialog(fragmentManager)

                // The listener is registered after the modal is shown and is bound to
                // lifecycleOwner. Registering again for the same key replaces the earlier listener
                // instead of adding a second one.
                fragmentManager.setFragmentResultListener("TICKET_ACTIVATION_KEY", lifecycleOwner) { _, result ->
                    val selection =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 the typed overload is used. Older versions use the
                            // deprecated untyped call with a safe cast, so a value of another type
                            // becomes null.
                            result.getParcelable("ChangeTicketActivationSelection", TicketActivationDateSelection::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            result.getParcelable<Parcelable>("ChangeTicketActivationSelection") as? TicketActivationDateSelection
                        }
                    // A missing or mistyped selection is dropped silently.
                    if (selection != null) {
                        viewModel.onActivationDateSelected(selection)
                    }
                }
            }
        }
    }

    // Purchase effects come from a separate flow from the view effects above. Each one maps to a
    // launcher, a dialog or a view model call.
    LaunchSharedFlowEffect(viewModel.purchaseEffects) { effect ->
        when (effect) {
            is PurchaseEffect.RequireCyrazoPaymentConfirmation -> paymentLauncher.openCyrazoRedirect(effect.cyrazoPaymentDetails.paymentUrl, context)
            is PurchaseEffect.RequireAeraPayment -> aeraLauncher.launch(effect.aeraConfirmationDetails)
            is PurchaseEffect.Dismissed ->
                BuyTicketAnonymouslyWarningFragmentModal
                    .newInstance()
                    .showAsDialog(fragmentManager)
            is PurchaseEffect.Cancelled -> {
                // Cancellation is handed back to the view model instead of opening a fragment
                // here.
                viewModel.showAlert()
            }
            is PurchaseEffect.ShowPurchaseErrorDialog -> {
                // The message comes from the effect, while the title and illustration are fixed.
                CommonDialogFragment.Factory
                    .createIllustrated(
                        messageRes = effect.errorStringResource,
                        titleRes = R.string.purchase_error_title,
                        illustrationRes = R.drawable.illustration_error,
                    ).showAsDialog(fragmentManager)
            }

            // Completed and Retry need no action on this screen.
            PurchaseEffect.Completed, PurchaseEffect.Retry -> {}
        }
    }

    // The progress button shows the Default loading state until purchaseEvents emits.
    val loadingState by viewModel.purchaseEvents.collectAsState(LoadingState.Default)

    TetModalBottomSheet(
        title = stringResource(R.string.add_zones_title),
        onCloseClicked = onCloseClicked,
        onBackClicked = if (offer != null) null else onBackClicked,
    ) {
        // The content is disabled while the view state reports loading. The click handlers are
        // taken from the view state, except terms, which opens its modal here.
        TicketAddZonesSummaryContent(
            isEnabled = !viewState.isLoading,
            extendTicketTitle = viewState.extendTicketTitle,
            extendTicketDescription = viewState.extendTicketDescription,
            ticketZoneTitle = viewState.ticketZoneTitle,
            ticketZoneDescription = viewState.ticketZoneDescription,
            originalPrice = viewState.originalPrice,
            price = viewState.discountedPrice,
            activationTime = viewState.activationTime,
            paymentMethodButtonStateCompose = viewState.paymentMethodButtonStateCompose,
            warningMessage = viewState.errorMessage,
            progressButtonState = loadingState,
            isPrimaryButtonEnabled = viewState.isProgressButtonEnabled,
            onTermsClicked = { OpenTermsFragmentModal.newInstance().showAsDialog(fragmentManager) },
            onChangeStartTimeClicked = viewState.onChangeStartTimeClicked,
            onChangePaymentMethodClicked = viewState.onChangePaymentMethodClicked,
            onConfirmClicked = viewState.onConfirmClicked,
        )

        // A dialog is drawn only while the view state holds one.
        viewState.dialog?.let {
            TetDialog(state = it)
        }
    }
}
