/*
 * Renders the e-vehicle sheet from EVehicleViewModel state and carries out the one-off actions the
 * view model emits. Those actions open modals, activities, a permission request or root navigation
 * routes. Their results come back through activity result launchers, fragment result listeners or
 * the location permission status flow, and each path ends in a view model call such as
 * startRental, onLoginSuccess, onParkingImageUploaded or handleRentalResult. Launchers and the
 * permission state are created during composition, before the effect that fires them starts. The
 * view state also supplies the click callbacks passed to the content.
 */
package no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import no.calvadex.app.R
import no.calvadex.app.common.dialog.InfoBottomSheetFragment
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationUnderagedSource
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections
import no.calvadex.app.feature.fentetix.common.outdatedversion.OutdatedVersionActivity
import no.calvadex.app.feature.fentetix.common.outstandingpayment.OutstandingPaymentFragmentModal
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryActivity
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialActivityParams
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialResult
import no.calvadex.app.feature.fentetix.common.tutorial.FentetixTutorialActivityContract
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel
import no.calvadex.app.feature.fentetix.evehicle.main.MainAction
import no.calvadex.app.feature.fentetix.evehicle.parking.ParkingPictureActivity
import no.calvadex.app.feature.fentetix.evehicle.support.EVehicleSupportFragmentModal
import no.calvadex.app.feature.payment.ui.PaymentMethodManagementFragmentModal
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.payment.model.PaymentFlow
import nopicture.NoPreviousPictureFragmentModal

/**
 * A single when over MainAction drives the size of this function; each branch only forwards the
 * action's fields, and a new action kind does nothing here until a branch is added.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EVehicleSheet(viewModel: EVehicleViewModel) {
    val context = LocalContext.current
    // The State holder is kept as well as its delegated value so that PermissionStatusCollector
    // reads the latest state on every emission, not a copy captured when the effect started.
    val viewStateHolder = viewModel.getViewState().collectAsState()
    val viewState by viewStateHolder
    // Every modal below is shown through this manager, and the two result listeners are registered
    // on it.
    val fragmentManager = context.getSupportFragmentManager()
    // The result listeners are bound to this owner, so they stop receiving results once its
    // lifecycle is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    val rootNavigator = LocalRootNavigator.current

    // A successful tutorial starts the rental straight away, and an error result goes to
    // onRentalError; no other result types are handled.
    val fenteTixTutorialResultLauncher =
        rememberLauncherForActivityResult(
            contract = FentetixTutorialActivityContract(),
        ) { result ->
            when (result) {
                is FenteTixTutorialResult.Error -> viewModel.onRentalError(error = result.error)
                is FenteTixTutorialResult.Success -> viewModel.startRental()
            }
        }

    // Only RESULT_OK reaches the view model; a cancelled or failed login produces no callback.
    val launchLoginActivityLauncher =
        rememberLauncherForActivityResult(AuthenticationResultContract()) { resultCode ->
            if (resultCode == Activity.RESULT_OK) {
                viewModel.onLoginSuccess()
            }
        }

    // The generic StartActivityForResult contract takes any Intent, which is why
    // ParkingPictureActivity.createIntent builds it; only RESULT_OK is reported back.
    val parkingPicturesActivityResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.onParkingImageUploaded()
            }
        }

    // Fine location is requested; the permission state recomposes when the user answers.
    val locationPermissionState =
        rememberPermissionState(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        )

    // Keyed on the permission state object, so the collection restarts only if that object
    // changes. snapshotFlow emits the status once at start and again when it changes, so the view
    // model also learns the initial status.
    LaunchedEffect(locationPermissionState) {
        snapshotFlow {
            locationPermissionState.status
        }.collect(
            collector =
                PermissionStatusCollector(
                    viewState = viewStateHolder,
                ),
        )
    }

    // Each emitted action is handled once here, which keeps launches and navigation from repeating
    // on recomposition.
    LaunchSharedFlowEffect(sharedFlow = viewModel.getViewEffects()) {
        when (it) {
            is MainAction.AddPaymentMethod -> {
                openPaymentMethodManagement(
                    fragmentManager = fragmentManager,
                    lifecycleOwner = lifecycleOwner,
                    viewModel = viewModel,
                    context = context,
                )
            }

            is MainAction.ShowTutorial -> {
                fenteTixTutorialResultLauncher.launch(
                    FenteTixTutorialActivityParams(
                        fenteTixVehicle = it.fenteTixVehicle,
                        rentalFlowSource = it.rentalFlowSource,
                    ),
                )
            }

            is MainAction.OpenVendorApp -> context.openUrl(url = it.deepLink)

            is MainAction.EndRental -> {
                // Launched from this branch always as a first attempt; the result is handled by
                // the launcher above.
                parkingPicturesActivityResultLauncher.launch(
                    ParkingPictureActivity.createIntent(
                        context = context,
                        rentalId = it.rentalId,
                        eVehicleLite = it.eVehicleLite,
                        isOnSecondPictureAttempt = false,
                    ),
                )
            }

            is MainAction.ErrorContent -> {
                // The class simple name is used as the fragment tag.
                InfoBottomSheetFragment
                    .Factory
                    .newInstance(
                        titleRes = it.titleRes,
                        messageRes = it.descriptionRes,
                        imageResource = it.icon,
                    ).show(
                        fragmentManager,
                        InfoBottomSheetFragment::class.java.simpleName,
                    )
            }

            is MainAction.ShowRentalSummary -> {
                // Started without a result launcher, so nothing from the summary screen returns to
                // the view model. The rental is wrapped as FenteTixRental.EVehicleRental before it
                // is put under the "rental" key.
                context.startActivity(
                    Intent(context, FenteTixRentalSummaryActivity::class.java)
                        .putExtra("rental", FenteTixRental.EVehicleRental(it.rental)),
                )
            }

            is MainAction.OpenCustomerSupportFlow -> {
                // The modal is built from the action's email body plus the vendor and product type
                // of its eVehicleLite. No result listener is registered for it.
                EVehicleSupportFragmentModal
                    .newInstance(
                        customerSupportEmailBody = it.emailBody,
                        vendor = it.eVehicleLite.vendor,
                        rentalProductType = it.eVehicleLite.rentalProductType,
                    ).showAsDialog(
                        manager = fragmentManager,
                    )
            }

            is MainAction.OpenOutstandingPaymentFlow -> {
                // No result listener is registered for this modal either.
                OutstandingPaymentFragmentModal
                    .create(
                        order = it.order,
                    ).showAsDialog(
                        manager = fragmentManager,
                    )
            }

            is MainAction.ShowNoPictureModal -> {
                openNoPreviousPicture(
                    fragmentManager = fragmentManager,
                    lifecycleOwner = lifecycleOwner,
                    viewModel = viewModel,
                )
            }

            is MainAction.OpenAppSettings -> {
                // Used when the permission can no longer be requested in-app; any change the user
                // makes there reaches the view model only through the status flow.
                context.openAppSettings()
            }

            is MainAction.RequestLocationPermission -> {
                // The outcome is not handled here; it arrives as a new status through the
                // snapshotFlow collection above.
                locationPermissionState.launchPermissionRequest()
            }

            is MainAction.LaunchLoginActivity -> {
                // The contract's input is an Int, and RESULT_CANCELED is what this call passes;
                // the login result is handled by the launcher defined earlier.
                launchLoginActivityLauncher.launch(Activity.RESULT_CANCELED)
            }

            // Compared by equality rather than with is, unlike the other branches.
            MainAction.ClientVersionTooOld -> {
                context.startActivity(OutdatedVersionActivity.createIntent(context))
            }

            is MainAction.UserNotOldEnough ->
                rootNavigator.navigate(
                    AcceptAgreementDirections.NotOldEnough(
                        vendor = it.vendor,
                        agreementMinimumAge = it.agreementMinimumAge,
                        source = AgeVerificationUnderagedSource.AGE_VERIFICATION,
                    ),
                )

            is MainAction.AgreementApprovalRequired ->
                rootNavigator.navigate(
                    AcceptAgreementDirections.AcceptFenteTixAgreement(
                        agreementId = it.id,
                        vendor = it.vendor,
                        rentalProductType = it.rentalProductType,
                        agreementMinimumAge = it.agreementMinimumAge,
                        privacyStatementUrl = it.privacyStatementUrl,
                    ),
                )

            is MainAction.AgeVerificationRequired ->
                rootNavigator.navigate(
                    AcceptAgreementDirections.AgeVerification(
                        agreementId = it.id,
                        vendor = it.vendor,
                        rentalProductType = it.rentalProductType,
                        hasOptedOutOfStoreAgeAgreement = it.hasOptedOutOfStoreAgeAgreement,
                        agreementMinimumAge = it.agreementMinimumAge,
                        storeAgeAgreementId = it.storeAgeAgreementId,
                        privacyStatementUrl = it.privacyStatementUrl,
                    ),
                )

            is MainAction.OpenMobilityTemporarilyClosed -> {
                // The alert is shown as a root route built from the action's icon and text
                // resources rather than as a fragment modal.
                rootNavigator.navigate(
                    RootRoute.Alert(
                        icon = it.icon,
                        titleRes = it.titleRes,
                        descriptionRes = it.descriptionRes,
                        primaryButtonTextRes = it.primaryButtonTextRes,
                    ),
                )
            }
        }
    }

    // The callbacks come from the current viewState, so each new state from the view model also
    // supplies new click handlers.
    EVehicleContentV2(
        viewState = viewState,
        onHelpCellClick = viewState.onHelpCellClick,
        onPaymentMethodButtonClick = viewState.onPaymentMethodButtonClick,
        onPriceTileClick = viewState.onPriceTileClick,
        onRangeTileClick = viewState.onRangeTileClick,
    )
}

/**
 * Registers the fragment result listener first, then shows the payment method modal. The context
 * is used only to resolve the modal's title string.
 */
private fun openPaymentMethodManagement(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    viewModel: EVehicleViewModel,
    context: Context,
) {
    // The listener is registered before the modal is shown, so a result sent when it closes is not
    // missed. It is bound to lifecycleOwner, and a new registration under the same key replaces
    // the old one, so repeated calls do not stack listeners. A string under the key becomes an
    // Outcome.Error with that message. If the string is absent, the result is Outcome.successUnit().
    fragmentManager.setFragmentResultListener(
        "payment_fragment_result",
        lifecycleOwner,
    ) { _: String, bundle: Bundle ->
        viewModel.handleRentalResult(
            result =
                bundle.getString("payment_fragment_result")?.let { outstandingFeeError ->
                    Outcome.Error(errorMessage = outstandingFeeError)
                } ?: Outcome.successUnit(),
        )
    }

    // isCancelable is false, so the user cannot dismiss the modal by tapping outside it or
    // pressing back and must finish it from inside the modal.
    PaymentMethodManagementFragmentModal
        .newInstance(
            modalTitle = context.getString(R.string.evechicle_active_rental_card),
            rentalFlowSource = RentalFlowSource.FenteTixFragment,
            paymentFlow = PaymentFlow.FenteTix,
        ).apply { isCancelable = false }
        .show(
            fragmentManager,
            PaymentMethodManagementFragmentModal::class.java.simpleName,
        )
}

/**
 * Shows the no-previous-picture modal and routes any result it sends to the primary button action
 * of the view state.
 */
private fun openNoPreviousPicture(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    viewModel: EVehicleViewModel,
) {
    // Shown through the showAsDialog extension, unlike the payment modal, which calls show with an
    // explicit tag.
    NoPreviousPictureFragmentModal.newInstance().showAsDialog(
        manager = fragmentManager,
    )

    // Here the listener is registered after the modal is shown. The bundle is ignored, so any
    // result runs onPrimaryButtonClick from the state current when the result arrives, not when
    // the modal opened.
    fragmentManager.setFragmentResultListener(
        "noPreviousPictureResultKey",
        lifecycleOwner,
    ) { _: String, _: Bundle ->
        viewModel.getViewState().value.onPrimaryButtonClick()
    }
}
