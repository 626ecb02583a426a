/*
 * Renders the demand responsive transport screen in two fixed sample states, one per public
 * composable lambda. Each lambda wraps DemandResponsiveTransportContent in a Column painted with
 * TetTheme's primary background color. It builds a DemandResponseTransportViewState from
 * hard-coded text and then passes two empty lambdas as no-op callbacks. Because the lambdas are
 * vals on an object, each one is created once, and any composable host can invoke it repeatedly.
 * They must be invoked from a composable context. The second one also resolves a string resource
 * through stringResource, which only works inside a composition.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.EtaState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.ItineraryState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.PaymentState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.PickupState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.StickyFooterButton
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TimeWindow
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TopLevelMessage
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TripSummaryState
import no.calvadex.lib.data.drt.model.DrtRideStatus
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

/**
 * Preview content for the demand responsive transport screen.
 */
public object DemandResponsiveTransportContentSingletons {
    // Trip that is not yet booked, with a payment method and a booking button.
    public val contentPreviewLambda: @Composable (() -> Unit) = {
        Column(modifier = Modifier.background(color = TetTheme.colors.background.primary)) {
            // Not-yet-booked state. It has a time window, no pickup state and no stops-before. It
            // also has a footer booking button and an editable Cyrazo charge. The payment method is
            // NotSelected while the payment state still carries a charge, so these two fields are
            // set separately. The two trailing empty lambdas are no-op callbacks, and onCloseClick
            // is null.
            DemandResponsiveTransportContent(
                DemandResponseTransportViewState(
                    tripSummary = TripSummaryState(
                        title = "2 reisende",
                        timeWindow = TimeWindow("12:03", "12:16"),
                        etaState = EtaState("Du blir hentet ca.", "Nå", true, true, true),
                        pickupState = null,
                        itinerary = ItineraryState(emptyList(), true),
                        stopsBefore = null,
                    ),
                    additionalInfo = emptyList(),
                    paymentMethod = PaymentMethod.NotSelected(),
                    paymentState = PaymentState(
                        "89 kr",
                        PaymentState.Charged(
                            "Cyrazo",
                            null,
                            false,
                            CellConstants.PaymentLogo.CYRAZO,
                            CellConstants.TrailingAction.EDIT,
                            "",
                        ),
                    ),
                    stickyFooterButton = StickyFooterButton("Bestill reise, 80 kr", {}, LoadingState.Default),
                    onCloseClick = null,
                    topLevelMessages = linkedSetOf(
                        TopLevelMessage(
                            "Time ran out and the journey is no longer available. Find a new journey by searching again.",
                            MessageType.WARNING,
                        ),
                    ),
                ),
                {},
                {},
            )
        }
    }

    // Booked trip with pickup instructions and top level messages.
    public val cancelledPreviewLambda: @Composable (() -> Unit) = {
        Column(modifier = Modifier.background(color = TetTheme.colors.background.primary)) {
            // The state has no time window, and a PickupState gives the pickup time and an
            // instruction built from a drawable and color resource ids. It also sets stopsBefore,
            // the count text and guidance shown while other riders are collected first.
            // paymentState and stickyFooterButton are null, so no charge or booking button is
            // supplied. paymentMethod is left out, which compiles only because that parameter has
            // a default. linkedSetOf keeps insertion order, so the DANGER message comes before the
            // FRIENDLY one, which carries a link action and a map icon. onCloseClick is a non-null
            // no-op here, unlike the first preview.
            DemandResponsiveTransportContent(
                DemandResponseTransportViewState(
                    tripSummary = TripSummaryState(
                        title = "EK23345",
                        timeWindow = null,
                        etaState = EtaState("Du blir hentet ca.", "Nå", true, true, true),
                        pickupState = PickupState(
                            "Du blir hentet ca.",
                            "12:03",
                            PickupState.Instruction(
                                PickupState.Instruction.Icon(R.drawable.ic_walk, R.color.drt_pickup_icon_tint),
                                PickupState.Instruction.Label("Gå til [PU]", R.color.drt_pickup_text),
                            ),
                        ),
                        itinerary = ItineraryState(emptyList(), true),
                        stopsBefore = DrtRideStatus.StopsBefore(
                            "2 stopp før deg",
                            "Gå til hentestedet, mens vi henter noen andre som skal samme vei som deg.",
                        ),
                    ),
                    additionalInfo = emptyList(),
                    paymentState = null,
                    stickyFooterButton = null,
                    topLevelMessages = linkedSetOf(
                        TopLevelMessage("Your journey was cancelled", MessageType.DANGER),
                        TopLevelMessage(
                            "Follow your journey on the map",
                            MessageType.FRIENDLY,
                            MessageAction.Link(stringResource(R.string.drt_follow_journey_action)),
                            R.drawable.ic_map,
                        ),
                    ),
                    onCloseClick = {},
                ),
                {},
                {},
            )
        }
    }
}
