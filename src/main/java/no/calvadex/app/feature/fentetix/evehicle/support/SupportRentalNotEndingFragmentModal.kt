/*
 * Shows a full-screen bottom sheet that steps the user through five help pages about a rental that
 * will not end, then offers an email to the vendor. The four rental details are set through
 * argument() delegated properties in newInstance, and onCreateView reads them when it builds the
 * Compose content. The content composable owns the pager state and knows only the vendor. Its
 * email callback, supplied by onCreateView, first logs an analytics event and then builds a
 * vendor-specific subject and body. The contact button on the last page appears only for Voi, Ryde
 * and Bolt, the same three vendors the email switch handles.
 */
package no.calvadex.app.feature.fentetix.evehicle.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import delegates.argument
import kotlinx.coroutines.launch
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
import pagerindicator.HorizontalPagerIndicator
import theme2.ComposeFragment

/**
 * Build instances through newInstance so that all four argument-backed properties are set before
 * onCreateView reads them.
 */
class SupportRentalNotEndingFragmentModal : ComposeFragment() {
    /**
     * Vendor-independent text that goes at the end of the email body, below the localized greeting
     * line.
     */
    private var customerSupportEmailBody: String by argument()
    private var vendor: Vendor by argument()
    private var rentalProductType: RentalProductType by argument()
    /**
     * Used only as an analytics field when the contact button is pressed; it does not change what
     * the sheet shows.
     */
    private var mobilitySupportReason: EVehicleTripError by argument()

    private val analytics: AnalyticsClient by inject()

    companion object {
        // List order is page order, because the pager looks pages up as supportPages[page]. The
        // pager and the indicator each hard-code a count of five, so adding or removing an entry
        // here needs both counts changed too. Otherwise pages become unreachable or the lookup
        // runs past the end of the list.
        private val supportPages =
            listOf(
                SupportPageDetail(
                    R.string.support_rental_not_ending_page_1_title,
                    R.string.support_rental_not_ending_page_1_description,
                    R.drawable.support_rental_not_ending_page_1,
                ),
                SupportPageDetail(
                    R.string.support_rental_not_ending_page_2_title,
                    R.string.support_rental_not_ending_page_2_description,
                    R.drawable.support_rental_not_ending_page_2,
                ),
                SupportPageDetail(
                    R.string.support_rental_not_ending_page_3_title,
                    R.string.support_rental_not_ending_page_3_description,
                    R.drawable.support_rental_not_ending_page_3,
                ),
                SupportPageDetail(
                    R.string.support_rental_not_ending_page_4_title,
                    R.string.support_rental_not_ending_page_4_description,
                    R.drawable.support_rental_not_ending_page_4,
                ),
                SupportPageDetail(
                    R.string.support_rental_not_ending_page_5_title,
                    R.string.support_rental_not_ending_page_5_description,
                    R.drawable.support_rental_not_ending_page_5,
                ),
            )

        // The values are assigned inside apply on the new instance, so the returned fragment
        // already carries them when it is shown.
        fun newInstance(
            customerSupportEmailBody: String,
            vendor: Vendor,
            rentalProductType: RentalProductType,
            mobilitySupportReason: EVehicleTripError,
        ) = SupportRentalNotEndingFragmentModal().apply {
            this.customerSupportEmailBody = customerSupportEmailBody
            this.vendor = vendor
            this.rentalProductType = rentalProductType
            this.mobilitySupportReason = mobilitySupportReason
        }
    }

    @Composable
    private fun SupportRentalNotEndingContent(
        vendor: Vendor,
        onDismiss: () -> Unit,
        onSendEmail: () -> Unit,
    ) {
        // Zero content padding lets the pager run edge to edge and supply its own horizontal
        // inset.
        TetModalBottomSheet(
            title = stringResource(id = R.string.support_rental_not_ending_title),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(0.dp),
            onCloseClicked = onDismiss,
        ) {
            Column {
                // One page per entry in supportPages
                val pagerState = rememberPagerState(pageCount = { 5 })
                // animateScrollToPage suspends and onClick does not, so the Next button launches
                // the scroll in this composition-bound scope.
                val scope = rememberCoroutineScope()
                val scrollState = rememberScrollState()
                // weight(1f) gives the scrolling area whatever height is left, which keeps the
                // indicator and button pinned below it. verticalScroll lets a page taller than
                // that area scroll instead of being clipped.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .verticalScroll(scrollState),
                ) {
                    // The horizontal content padding insets every page, and pageSpacing uses the
                    // same dimension so the gap between pages matches that inset.
                    HorizontalPager(
                        state = pagerState,
                        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.content_padding)),
                        pageSpacing = dimensionResource(R.dimen.content_padding),
                        verticalAlignment = Alignment.Top,
                    ) { page ->
                        val pageDetail = supportPages[page]
                        HelpInformationPage(
                            image = pageDetail.image,
                            title = stringResource(pageDetail.title),
                            description = stringResource(pageDetail.description),
                        )
                    }
                }

                // This count must match the pager's page count, or the dots will not line up with
                // the pages.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = 5,
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(dimensionResource(R.dimen.item_spacing)),
                    activeColor = TetTheme.colors.palette.indicatorActive,
                    inactiveColor = TetTheme.colors.palette.indicatorInactive,
                )

                // With five pages, indices 0 to 3 show Next and index 4, the last page, shows the
                // contact option instead.
                if (pagerState.currentPage < pagerState.pageCount - 1) {
                    PrimaryButton(
                        text = stringResource(id = R.string.support_next),
                        onClick = {
                            scope.launch {
                                // The check above means currentPage + 1 is never past the last
                                // index when this runs.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.content_padding)),
                    )
                } else {
                    // For any other vendor the last page has no action button, and the sheet can
                    // only be closed.
                    if (vendor == Vendor.Voi ||
                        vendor == Vendor.Ryde ||
                        vendor == Vendor.Bolt
                    ) {
                        PrimaryButton(
                            text = stringResource(id = R.string.support_contact_vendor),
                            onClick = onSendEmail,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(R.dimen.content_padding)),
                        )
                    }
                }

                // Leaves a bottom gap after whichever button is shown, or after the indicator when
                // there is none.
                Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.content_padding)))
            }
        }
    }

    @Preview
    @Composable
    private fun DefaultPreview() {
        // Voi is one of the three contact vendors, so the preview shows the contact button once it
        // reaches the last page.
        TetTheme {
            SupportRentalNotEndingContent(
                vendor = Vendor.Voi,
                onDismiss = {},
                onSendEmail = {},
            )
        }
    }

    /**
     * Renders one help page from a drawable id and two already-resolved strings, separated by the
     * item-spacing dimension.
     */
    @Composable
    fun HelpInformationPage(
        image: Int,
        title: String,
        description: String,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
        ) {
            // A null contentDescription gives accessibility services no label, so the image is
            // treated as decorative. FillWidth scales it to the page width and keeps its aspect
            // ratio.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            TetText(text = title, style = TetTheme.typography.title)
            TetText(text = description, style = TetTheme.typography.body)
        }
    }

    /**
     * Everything reads the argument-backed properties here rather than in the class body, so
     * values from newInstance are in place when the UI is built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        composeFragmentView {
            // The theme wraps the content at runtime, as in the preview, so the TetTheme colors
            // and typography are defined.
            TetTheme {
                SupportRentalNotEndingContent(
                    vendor = vendor,
                    onDismiss = { dismiss() },
                    onSendEmail = {
                        analytics.logContactVendorClick(
                            vendor = vendor,
                            rentalProductType = rentalProductType,
                            mobilitySupportReason = mobilitySupportReason,
                            contactType = EVehicleContactMethod.EMAIL,
                        )

                        when (vendor) {
                            // The subject comes from a Voi-specific string resource, and the
                            // vendor name is passed as a format argument to the shared greeting
                            // text. The body is that greeting, a blank line, then
                            // customerSupportEmailBody.
                            Vendor.Voi -> {
                                val subject = getString(R.string.voi_support_email_subject)
                                val content = getString(R.string.support_email_content, "Voi")
                                requireContext().sendEmailWithBody(
                                    subject = subject,
                                    body = "$content\n\n$customerSupportEmailBody",
                                )
                            }
                            // Same steps as the Voi branch, using the Ryde subject and the name
                            // Ryde.
                            Vendor.Ryde -> {
                                val subject = getString(R.string.ryde_support_email_subject)
                                val content = getString(R.string.support_email_content, "Ryde")
                                requireContext().sendEmailWithBody(
                                    subject = subject,
                                    body = "$content\n\n$customerSupportEmailBody",
                                )
                            }
                            // Same steps as the Voi branch, using the Bolt subject and the name
                            // Bolt.
                            Vendor.Bolt -> {
                                val subject = getString(R.string.bolt_support_email_subject)
                                val content = getString(R.string.support_email_content, "Bolt")
                                requireContext().sendEmailWithBody(
                                    subject = subject,
                                    body = "$content\n\n$customerSupportEmailBody",
                                )
                            }
                            else -> Unit
                        }
                    },
                )
            }
        }

    // Data class for support pages
    data class SupportPageDetail(
        val title: Int,
        val description: Int,
        val image: Int,
    )
}
