/*
 * A bottom-sheet fragment that offers two e-vehicle support reasons and sends the user on to a
 * follow-up support modal for whichever reason they tap. The values set through newInstance are
 * read only inside the click callbacks built in onCreateView. Each callback first logs the chosen
 * EVehicleTripError to analytics together with vendor and product type. It then opens the matching
 * modal with the same values plus that error. The Compose content receives only lambdas, so the
 * preview can render it without any fragment state.
 */
package no.calvadex.app.feature.fentetix.evehicle.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import delegates.argument
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.feature.fentetix.evehicle.EVehicleTripError
import no.calvadex.app.feature.fentetix.evehicle.logSupportReasonClick
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import org.koin.android.ext.android.inject
import theme2.ComposeFragment

/**
 * Modal shown when a user needs help with an e-vehicle rental.
 *
 * Offers two support reasons; each one is logged to analytics and opens
 * the matching support modal.
 */
class EVehicleSupportFragmentModal : ComposeFragment() {
    companion object {
        /**
         * Sets the three delegated properties on a fresh instance; the class takes no constructor
         * parameters, so this is how both click callbacks later get the values they forward.
         */
        fun newInstance(
            customerSupportEmailBody: String,
            vendor: Vendor,
            rentalProductType: RentalProductType,
        ): EVehicleSupportFragmentModal =
            EVehicleSupportFragmentModal().also { fragment ->
                fragment.customerSupportEmailBody = customerSupportEmailBody
                fragment.vendor = vendor
                fragment.rentalProductType = rentalProductType
            }
    }

    /**
     * Never shown on this screen; it is only passed unchanged to whichever follow-up modal opens.
     */
    private var customerSupportEmailBody by argument<String>()
    private var vendor by argument<Vendor>()
    private var rentalProductType by argument<RentalProductType>()

    /**
     * Koin's inject() resolves lazily, so the client is first looked up on the first
     * support-reason click.
     */
    private val analytics: AnalyticsClient by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        composeFragmentView {
            TetTheme {
                // Both callbacks follow the same order: log the click, then show the next modal on
                // parentFragmentManager with the simple class name as tag. This modal is not
                // dismissed, so it stays open beneath the follow-up modal.
                EVehicleSupportContent(
                    onFirstAction = {
                        val eVehicleTripError = EVehicleTripError.CANNOT_END_TRIP
                        analytics.logSupportReasonClick(vendor, rentalProductType, eVehicleTripError)
                        SupportRentalNotEndingFragmentModal
                            .newInstance(
                                customerSupportEmailBody = customerSupportEmailBody,
                                vendor = vendor,
                                rentalProductType = rentalProductType,
                                mobilitySupportReason = eVehicleTripError,
                            ).show(parentFragmentManager, SupportRentalNotEndingFragmentModal::class.java.simpleName)
                    },
                    onSecondAction = {
                        val eVehicleTripError = EVehicleTripError.TRIP_ONLY_STARTS_IN_APP
                        analytics.logSupportReasonClick(vendor, rentalProductType, eVehicleTripError)
                        SupportEVehicleNotWorkingFragmentModal
                            .create(
                                customerSupportEmailBody = customerSupportEmailBody,
                                vendor = vendor,
                                rentalProductType = rentalProductType,
                                mobilitySupportReason = eVehicleTripError,
                            ).show(parentFragmentManager, SupportEVehicleNotWorkingFragmentModal::class.java.simpleName)
                    },
                    onDismiss = { dismiss() },
                )
            }
        }

    /**
     * Takes only callbacks and reads no fragment properties, so it can render without newInstance
     * having been called, as the preview does.
     */
    @Composable
    private fun EVehicleSupportContent(
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The sheet's close button calls onDismiss, which the fragment maps to dismiss().
        TetModalBottomSheet(
            title = stringResource(AppResources.StringIds.supportTitle),
            onCloseClicked = onDismiss,
        ) {
            // Spacing between the two cells comes from a dimension resource, so changing that
            // resource changes the gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Dimens.spacing)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tapping this row leads to the CANNOT_END_TRIP path and
                // SupportRentalNotEndingFragmentModal.
                Cell(
                    text = stringResource(AppResources.StringIds.firstActionLabel),
                    onClick = onFirstAction,
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                )
                // Tapping this row leads to the TRIP_ONLY_STARTS_IN_APP path, where the modal is
                // built with create rather than newInstance.
                Cell(
                    text = stringResource(AppResources.StringIds.secondActionLabel),
                    onClick = onSecondAction,
                    trailing = ItemStyle.Trailing.TrailingNavButton,
                )
            }
        }
    }

    /**
     * Renders the sheet with no-op callbacks, so taps and the close button do nothing in the
     * preview.
     */
    @Preview
    @Composable
    private fun DefaultPreview() {
        TetTheme {
            EVehicleSupportContent(
                onFirstAction = {},
                onSecondAction = {},
                onDismiss = {},
            )
        }
    }
}
