package no.calvadex.app.feature.fentetix.common.summary

import no.calvadex.app.AppResources
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.messages.MessageType

/**
 * Data class containing the different UI states for the FenteTixRentalSummary screen.
 */
data class FenteTixRentalSummaryViewState(
    val image: Int = AppResources.Dimens.rental_summary_image,
    val productStyleId: Int = AppResources.Dimens.productStyleDefault,
    val title: String = "",
    val duration: String = "",
    val travelDistance: String? = null,
    val totalPrice: String = "",
    val paid: String? = null,
    val messageText: String? = null,
    val messageType: MessageType = MessageType.FRIENDLY,
    val onMessageClicked: (() -> Unit)? = null,
    val dialogState: DialogContent? = null
)
