/*
 * Shows a bottom sheet saying the rider's e-vehicle is not working and offers to email that
 * vendor's support. The fragment is built through create, which stores the email body, vendor,
 * product type and trip error as arguments. onCreateView renders SupportEVehicleNotWorkingContent
 * inside TetTheme and wires its close and send callbacks. Tapping send first logs an analytics
 * event with contact type EMAIL, then launchVendorSupportContact opens an email to the vendor's
 * address. Only Voi, Ryde and Bolt get an email.
 */
package no.calvadex.app.feature.fentetix.evehicle.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import delegates.argument
import no.calvadex.app.R
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.sendEmailWithBody
import no.calvadex.app.feature.fentetix.evehicle.EVehicleContactMethod
import no.calvadex.app.feature.fentetix.evehicle.EVehicleTripError
import no.calvadex.app.feature.fentetix.evehicle.logContactVendorClick
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import org.koin.android.ext.android.inject
import preview.PreviewMarker
import theme2.ComposeFragment

class SupportEVehicleNotWorkingFragmentModal : ComposeFragment() {
    private val analytics: AnalyticsClient by inject()

    /**
     * These four properties are set through create; the send handler reads vendor,
     * rentalProductType and mobilitySupportReason for the analytics log and
     * customerSupportEmailBody as the email body.
     */
    private var customerSupportEmailBody: String by argument()
    private var vendor: Vendor by argument()
    private var rentalProductType: RentalProductType by argument()
    private var mobilitySupportReason: EVehicleTripError by argument()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeFragmentView {
        TetTheme {
            // The send callback logs before launching the email, so the click is recorded even for
            // a vendor that falls through to the empty else branch.
            SupportEVehicleNotWorkingContent(
                onDismiss = { dismiss() },
                onSend = {
                    analytics.logContactVendorClick(
                        vendor = vendor,
                        rentalProductType = rentalProductType,
                        mobilitySupportReason = mobilitySupportReason,
                        contactType = EVehicleContactMethod.EMAIL,
                    )
                    launchVendorSupportContact(vendor)
                },
            )
        }
    }

    /**
     * Picks the support address for each vendor and passes the vendor name as the format argument
     * of the shared subject string. For example, Bolt uses bolt_support_email with "Bolt"
     * substituted into the subject. The body is the same for every vendor.
     */
    private fun launchVendorSupportContact(vendor: Vendor) {
        // Any vendor other than Voi, Ryde or Bolt hits the empty else branch, so no email is
        // opened for it.
        when (vendor) {
            Vendor.Voi -> requireContext().sendEmailWithBody(
                toEmail = getString(R.string.voi_support_email),
                subject = getString(R.string.vendor_support_email_subject, "Voi"),
                body = customerSupportEmailBody,
            )

            Vendor.Ryde -> requireContext().sendEmailWithBody(
                toEmail = getString(R.string.ryde_support_email),
                subject = getString(R.string.vendor_support_email_subject, "Ryde"),
                body = customerSupportEmailBody,
            )

            Vendor.Bolt -> requireContext().sendEmailWithBody(
                toEmail = getString(R.string.bolt_support_email),
                subject = getString(R.string.vendor_support_email_subject, "Bolt"),
                body = customerSupportEmailBody,
            )
            else -> {}
        }
    }

    /**
     * Renders the same content with no-op callbacks, so the preview needs no arguments or
     * analytics client.
     */
    @PreviewMarker
    @Composable
    private fun DefaultPreview() {
        TetTheme {
            SupportEVehicleNotWorkingContent(
                onDismiss = {},
                onSend = {},
            )
        }
    }

    /**
     * Takes its actions only through the two callbacks, which lets both onCreateView and the
     * preview use it.
     */
    @Composable
    private fun SupportEVehicleNotWorkingContent(
        onDismiss: () -> Unit,
        onSend: () -> Unit,
    ) {
        TetModalBottomSheet(
            title = stringResource(R.string.e_vehicle_not_working_title),
            onCloseClicked = onDismiss,
        ) {
            // Vertical scrolling keeps the button reachable when the sheet has little height; the
            // gap between children comes from modal_content_spacing.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.modal_content_spacing)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TetText(
                    text = stringResource(R.string.e_vehicle_not_working_header),
                    style = TetTheme.typography.heading,
                )
                TetText(
                    text = stringResource(R.string.e_vehicle_not_working_description),
                )
                // Adds 40dp on top of the column's spacedBy gap, placing the button further below
                // the description.
                Spacer(modifier = Modifier.height(40.dp))
                PrimaryButton(
                    text = stringResource(R.string.support_send_email_button),
                    onClick = onSend,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    companion object {
        /**
         * Assigns each value to its argument-backed property on a new instance, so the fragment
         * has all four before it is shown.
         */
        fun create(
            customerSupportEmailBody: String,
            vendor: Vendor,
            rentalProductType: RentalProductType,
            mobilitySupportReason: EVehicleTripError,
        ) = SupportEVehicleNotWorkingFragmentModal().apply {
            this.customerSupportEmailBody = customerSupportEmailBody
            this.vendor = vendor
            this.rentalProductType = rentalProductType
            this.mobilitySupportReason = mobilitySupportReason
        }
    }
}
