/*
 * Renders the PelbeTec station sheet from the view model's state and turns the view model's
 * one-off actions into platform work such as dialogs, activities, permission requests and
 * navigation. State flows one way. viewState is collected into sheetState, and that state's
 * callbacks are called from activity results and permission changes. viewEffects are collected and
 * dispatched in a single when over PelbeTecMainAction. A local remembered flag controls the
 * account-blocked modal. One effect sets the flag, and the modal's close callback clears it.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.withResumed
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import no.calvadex.app.R
import no.calvadex.app.common.extensions.dial
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecAccountBlockedModal
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecMainAction
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.support.PelbeTecSupportChatActivity
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationUnderagedSource
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections
import no.calvadex.app.feature.fentetix.common.outdatedversion.OutdatedVersionActivity
import no.calvadex.app.feature.fentetix.common.outstandingpayment.OutstandingPaymentFragmentModal
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryActivity
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialActivityParams
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialResult
import no.calvadex.app.feature.fentetix.common.tutorial.FentetixTutorialActivityContract
import no.calvadex.app.feature.payment.ui.PaymentMethodManagementFragmentModal
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.payment.model.PaymentFlow

/**
 * Composable entry point for the sheet. It reads every callback from the current viewState, so the
 * view model decides what each click and each result does.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PelbeTecSheet(viewModel: PelbeTecStationViewModel) {
    val context = LocalContext.current
    // Both payment modals below are shown as dialogs on this fragment manager.
    val fragmentManager = context.getSupportFragmentManager()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The callbacks below read sheetState.value when they run rather than capturing it here. This
    // way they always call the latest state's handlers.
    val sheetState = viewModel.viewState.collectAsState()

    // Uses plain remember, not rememberSaveable, so the open state of the account-blocked modal is
    // kept only while this composable stays in the composition.
    val sheetVisible = remember { mutableStateOf(false) }

    val rootNav = LocalRootNavigator.current

    val locationPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    // Tutorial results go back to the state. An Error is passed to onShowError, and a Success may
    // start a rental.
    val tutorialLauncher = rememberLauncherForActivityResult(
        FentetixTutorialActivityContract(),
    ) { result ->
        when (result) {
            is FenteTixTutorialResult.Error -> sheetState.value.onShowError(result.error)
            is FenteTixTutorialResult.Success -> {
                // toPelbeTecRental can yield null. In that case onRentalStart is not called and
                // the success result is dropped.
                result.rental.toPelbeTecRental()?.let {
                    sheetState.value.onRentalStart(it)
                }
            }
        }
    }
    // Only RESULT_OK counts as a successful login. A cancelled login or any other result code is
    // ignored.
    val authLauncher = rememberLauncherForActivityResult(AuthenticationResultContract()) { result ->
        if (result == Activity.RESULT_OK) {
            sheetState.value.onLoginSuccess()
        }
    }

    // snapshotFlow emits the current status when collection starts and then again on each change.
    // The view model therefore learns the initial grant and rationale state as well as later
    // updates.
    LaunchedEffect(locationPermission) {
        snapshotFlow { locationPermission.status }.collect {
            sheetState.value.onLocationPermission(it.isGranted, it.shouldShowRationale)
        }
    }

    // Each action from viewEffects is handled once here. Results of launched activities return
    // through the launchers above, not through this handler.
    LaunchSharedFlowEffect(viewModel.viewEffects) { viewEffect ->
        when (viewEffect) {
            is PelbeTecMainAction.AddPaymentMethod -> {
                // The disclaimer text is passed as the modal's message, and the card picker is
                // switched off.
                val fenteTixDisclaimer = context.getString(R.string.micro_mobility_disclaimer)
                val fragment = PaymentMethodManagementFragmentModal.newInstance(
                    message = fenteTixDisclaimer,
                    showCardPicker = false,
                    rentalFlowSource = RentalFlowSource.FenteTixFragment,
                    paymentFlow = PaymentFlow.FenteTix,
                )
                // Shown on the fragment manager taken from the context at the top of this
                // composable.
                fragment.showAsDialog(fragmentManager)
            }

            is PelbeTecMainAction.RequestLocationPermission -> locationPermission.launchPermissionRequest()
            is PelbeTecMainAction.OpenAppSettings -> context.openAppSettings()
            is PelbeTecMainAction.LaunchLoginActivity -> {
                // The login result arrives in authLauncher's callback, which only reacts to
                // RESULT_OK.
                authLauncher.launch(0)
            }

            is PelbeTecMainAction.ShowAccountBlockedDialog -> {
                // Only opens the modal; the modal itself is drawn at the end of this composable.
                sheetVisible.value = true
            }

            is PelbeTecMainAction.DialPelbeTecSupport -> {
                // The phone number comes from the action itself, so the view model chooses which
                // number to dial.
                context.dial(viewEffect.phoneNumber)
            }

            is PelbeTecMainAction.OpenOutstandingPaymentFlow -> {
                // The order carried by the action is handed to the modal, which is shown as a
                // dialog like the payment modal.
                val fragment = OutstandingPaymentFragmentModal.create(viewEffect.order)
                fragment.showAsDialog(fragmentManager)
            }

            is PelbeTecMainAction.ShowSupportChat -> {
                // The rental id travels under the "rentalId" extra key, and no launch options are
                // passed.
                context.startActivity(
                    Intent(context, PelbeTecSupportChatActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "rentalId" to viewEffect.rentalId,
                            ),
                        )
                    },
                    null,
                )
            }

            is PelbeTecMainAction.ShowRentalSummary -> {
                // The summary is only opened once the screen is resumed.
                lifecycleOwner.withResumed {
                    // withResumed suspends until the lifecycle reaches RESUMED, so handling this
                    // action waits until the screen is in front. The rental is wrapped as
                    // FenteTixRental.PelbeTecRental for the summary screen.
                    context.startActivity(
                        Intent(context, FenteTixRentalSummaryActivity::class.java).putExtra(
                            "rental",
                            FenteTixRental.PelbeTecRental(viewEffect.rental),
                        ),
                    )
                }
            }

            is PelbeTecMainAction.ShowTutorial -> {
                // Vehicle and flow source come from the action. The outcome is handled by
                // tutorialLauncher's callback.
                tutorialLauncher.launch(
                    FenteTixTutorialActivityParams(
                        fenteTixVehicle = viewEffect.fenteTixVehicle,
                        rentalFlowSource = viewEffect.rentalFlowSource,
                    ),
                )
            }

            is PelbeTecMainAction.OpenPelbeTecApp -> {
                // The deep link is opened as a URL taken from the action.
                context.openUrl(viewEffect.deepLink)
            }

            // Matched by identity without is, because this action carries no data.
            PelbeTecMainAction.ClientVersionTooOld -> {
                context.startActivity(OutdatedVersionActivity.createIntent(context))
            }

            is PelbeTecMainAction.AgeVerificationRequired -> {
                // Forwards all age-agreement fields from the action unchanged to the root
                // navigator's age verification destination.
                rootNav.navigate(
                    AcceptAgreementDirections.AgeVerification(
                        agreementId = viewEffect.id,
                        vendor = viewEffect.vendor,
                        rentalProductType = viewEffect.rentalProductType,
                        hasOptedOutOfStoreAgeAgreement = viewEffect.hasOptedOutOfStoreAgeAgreement,
                        agreementMinimumAge = viewEffect.agreementMinimumAge,
                        storeAgeAgreementId = viewEffect.storeAgeAgreementId,
                        privacyStatementUrl = viewEffect.privacyStatementUrl,
                    ),
                )
            }

            is PelbeTecMainAction.AgreementApprovalRequired -> {
                // Like the age verification case, but without the store age agreement fields.
                rootNav.navigate(
                    AcceptAgreementDirections.AcceptFenteTixAgreement(
                        agreementId = viewEffect.id,
                        vendor = viewEffect.vendor,
                        rentalProductType = viewEffect.rentalProductType,
                        agreementMinimumAge = viewEffect.agreementMinimumAge,
                        privacyStatementUrl = viewEffect.privacyStatementUrl,
                    ),
                )
            }

            is PelbeTecMainAction.UserNotOldEnough -> {
                // The source is always AGE_VERIFICATION here, whatever led to the action.
                rootNav.navigate(
                    AcceptAgreementDirections.NotOldEnough(
                        vendor = viewEffect.vendor,
                        agreementMinimumAge = viewEffect.agreementMinimumAge,
                        source = AgeVerificationUnderagedSource.AGE_VERIFICATION,
                    ),
                )
            }

            is PelbeTecMainAction.OpenMobilityTemporarilyClosed -> {
                // Shows a generic alert route built from the icon and string resources that the
                // action carries.
                rootNav.navigate(
                    RootRoute.Alert(
                        icon = viewEffect.icon,
                        titleRes = viewEffect.titleRes,
                        descriptionRes = viewEffect.descriptionRes,
                        primaryButtonTextRes = viewEffect.primaryButtonTextRes,
                    ),
                )
            }
        }
    }

    // The state is read once per composition, so the content and the modal below use the same
    // snapshot's callbacks.
    val viewState = sheetState.value
    PelbeTecStationContentV2(
        viewState = viewState,
        onPriceTileClick = viewState.onPriceTileClick,
        onPaymentMethodButtonClick = viewState.onPaymentMethodButtonClick,
    )

    // The modal stays until onCloseClicked resets the flag. Its action button uses the state's
    // chat support handler.
    if (sheetVisible.value) {
        PelbeTecAccountBlockedModal(
            onCloseClicked = { sheetVisible.value = false },
            onActionButtonClicked = viewState.onChatSupportButtonClick,
        )
    }
}
