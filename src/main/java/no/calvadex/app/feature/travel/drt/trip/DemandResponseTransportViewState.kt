/*
 * Models what the demand responsive transport trip screen shows, as data classes nested in one
 * outer state: header and trip summary, payment, top messages, footer button, dialog and
 * countdown. Click handlers travel inside the state as lambdas, so whoever builds the state also
 * decides what each tap does. UpdatableState groups the header, times, events and summary. Only
 * the trip summary and its steps are parcelable and serializable, so they alone can be saved or
 * passed on.
 */
package no.calvadex.app.feature.travel.drt.trip

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import location2.GeoPoint

/**
 * View state model for the demand responsive transport trip.
 */
data class DemandResponseTransportViewState(
    val updatableState: UpdatableState,
    val additionalInfoListItems: List<ListItem> = emptyList(),
    val lastUsedPaymentMethod: PaymentMethod? = null,
    val paymentState: PaymentState? = null,
    val stickyFooterButton: StickyFooterButton?,
    val cancelBookingClicked: (() -> Unit)?,
    val dialogState: DialogContent? = null,
    val messages: Set<TopLevelMessage> = emptySet(),
    var countdown: CountdownTimerState? = null,
) {

    @Serializable
    @Parcelize
    data class TripSummaryState(
        val steps: List<Step>,
        val is24Hours: Boolean,
    ) : Parcelable {

        /**
         * Times, durations and labels arrive as display strings. The visibility flags default to
         * false, so a row shows only what its builder turns on. The three point lists default to
         * empty.
         */
        @Serializable
        @Parcelize
        data class Step(
            val startTime: String,
            val endTime: String? = null,
            val walkLegTime: String? = null,
            val placeName: String? = null,
            val endPosition: String? = null,
            val onClickLabel: String,
            val duration: String? = null,
            val description: String? = null,
            val actionDescription: String? = null,
            val stepState: StepState,
            val isStartPositionVisible: Boolean = false,
            val isEndPositionVisible: Boolean = false,
            val isDurationVisible: Boolean = false,
            val showTransportBadge: Boolean = false,
            val walkPathAsPoints: List<GeoPoint> = listOf(),
            val transitLegPoints: List<GeoPoint> = listOf(),
            val dropOffPoints: List<GeoPoint> = listOf(),
        ) : Parcelable

        /**
         * The enum is Parcelable and serializable too, so a whole Step can be written out.
         */
        @Serializable
        @Parcelize
        enum class StepState : Parcelable {
            WALK,
            PICKUP,
            DROP_OFF,
            END,
        }
    }

    /**
     * state defaults to LoadingState.Default unless the builder sets another one.
     */
    data class StickyFooterButton(
        val text: String,
        val onClick: () -> Unit,
        val state: LoadingState = LoadingState.Default,
    )

    /**
     * Messages sit in a Set, so two messages equal in every field, including the same onClick
     * instance, collapse into one. icon and margin are resource ids.
     */
    data class TopLevelMessage(
        val text: String,
        val type: MessageType,
        val action: MessageAction = MessageAction.None,
        @DrawableRes val icon: Int? = null,
        val onClick: (() -> Unit)? = null,
        @DimenRes val margin: Int? = null,
    )

    data class PaymentState(
        val price: String,
        val paymentMethod: PaymentMethodState?,
    ) {
        /**
         * type and action are cell constants that set how the payment cell is drawn.
         */
        data class PaymentMethodState(
            val name: String,
            val description: String?,
            val isExpired: Boolean,
            val type: CellConstants.PaymentMethod,
            val action: CellConstants.CellAction,
            val modalTitle: String,
        )
    }

    /**
     * headerContentDescription defaults to headerDescription when the object is built.
     * copy(headerDescription = "B") keeps the old content description, because copy defaults each
     * unnamed parameter to the current value.
     */
    data class UpdatableState(
        val headerDescription: String?,
        val headerContentDescription: String? = headerDescription,
        val offerTimes: OfferTimes?,
        val eta: ETA?,
        val highlightedEvent: HighlightedEventState?,
        val tripSummary: TripSummaryState,
        val queueMessage: DemandResponsiveTransportModel.Queue?,
    )

    data class OfferTimes(
        val pickupTime: String,
        val arrivalTime: String,
    )

    /**
     * Only showWarning has a default, which is false. Every other flag must be set.
     */
    data class ETA(
        val title: String,
        val pickupTimeRepresentation: String,
        val isCountdownable: Boolean,
        val showCountdown: Boolean,
        val showToggle: Boolean,
        val showWarning: Boolean = false,
    )

    data class HighlightedEventState(
        val title: String,
        val time: String,
        val leg: Leg,
    ) {
        /**
         * Leg is sealed, so a when over it only needs FinishedLeg and ActionLeg.
         */
        sealed interface Leg
        data object FinishedLeg : Leg
        data class ActionLeg(
            val icon: Icon,
            val label: Label,
            val onClickLabel: String? = null,
            val onClick: (() -> Unit)? = null,
        ) : Leg {
            /**
             * Both are resource ids: a drawable, and a color for its background.
             */
            data class Icon(@DrawableRes val drawableRes: Int, @ColorRes val backgroundColorRes: Int)
            data class Label(val text: String, @ColorRes val backgroundColorRes: Int)
        }
    }

    /**
     * timer starts empty and is a var, as is the outer countdown, so the text can change in place.
     * Data class equality includes timer, so a state compares unequal once its timer changes.
     */
    data class CountdownTimerState(
        var timer: String = "",
        val originalTime: LocalDateTime,
        val countDown: Boolean,
    )
}
