/*
 * Builds a fixed set of top-level trip messages once, at construction, resolving every text
 * through the resource provider right away, so each message holds a string rather than a resource
 * id. Warning, friendly and danger severities are spread across eight properties. Only the
 * location prompt carries a link action and a click handler, and that handler is the callback
 * passed to the constructor.
 */
package no.calvadex.app.feature.travel.drt.trip

import androidx.compose.runtime.internal.StabilityInferred
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

/**
 * Prebuilt top-level messages shown for a demand-responsive transport trip.
 */

@StabilityInferred(parameters = 0)
class DrtTripStatusMessages(
    resourceProvider: ResourceProvider,
    onLocationPromptClicked: () -> Unit,
) {
    /**
     * Shares its margin with warningRetryMessage; warningMessage uses the same type with no margin
     * set.
     */
    val warningNoticeMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_message_warning_notice),
            type = MessageType.WARNING,
            margin = AppResources.Dimens.drt_message_warning_margin,
        )

    /**
     * The only message with an action. The link label is a separate string, and tapping the
     * message runs onLocationPromptClicked.
     */
    val friendlyActionMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_message_location_prompt),
            type = MessageType.FRIENDLY,
            action = MessageAction.Link(
                text = resourceProvider.getString(AppResources.StringIds.drt_message_location_prompt_action),
            ),
            margin = AppResources.Dimens.drt_location_prompt_margin,
            onClick = onLocationPromptClicked,
        )
    /**
     * Same warning type as warningNoticeMessage, but without its margin and with different text.
     */
    val warningMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_message_warning),
            type = MessageType.WARNING,
        )

    val warningRetryMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_message_warning_retry),
            type = MessageType.WARNING,
            margin = AppResources.Dimens.drt_message_warning_margin,
        )

    /**
     * The service and booking errors use the danger type with no margin, like the two messages
     * after them.
     */
    val serviceErrorMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_message_service_error),
            type = MessageType.DANGER,
        )

    val bookingErrorMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_message_booking_error),
            type = MessageType.DANGER,
        )

    /**
     * Reuses the string id that getStatusText shows for PAYMENT_CANCELLED, and
     * bookingFailedMessage likewise reuses the one for BOOKING_FAILED, so the banner and the
     * status label read the same.
     */
    val paymentCancelledMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_payment_cancelled),
            type = MessageType.DANGER,
        )

    val bookingFailedMessage =
        DemandResponseTransportViewState.TopLevelMessage(
            text = resourceProvider.getString(AppResources.StringIds.drt_booking_failed),
            type = MessageType.DANGER,
        )
}
