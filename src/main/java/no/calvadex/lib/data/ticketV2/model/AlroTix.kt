/*
 * Holds one ticket's data so it can be serialized and passed between Android components.
 * fromFragment builds it from an API fragment, converting each date with toLocalDateTime and the
 * state string through parseStateOrDefault. isActive then derives a flag from the resulting state.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.AlroTixFragment
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import message.Message
import no.calvadex.lib.data.common.LocalDateTimeSerializer

/**
 * Each LocalDateTime field needs LocalDateTimeSerializer because kotlinx.serialization has no
 * built-in serializer for that type.
 */
@Serializable
@Parcelize
data class AlroTix(
    val id: String,
    @Serializable(LocalDateTimeSerializer::class)
    val startDate: LocalDateTime,
    val state: TicketStatus,
    @Serializable(LocalDateTimeSerializer::class)
    val nextPaymentDate: LocalDateTime?,
    val paymentCardId: String?,
    val message: Message?,
    @Serializable(LocalDateTimeSerializer::class)
    val currentlyValidUntil: LocalDateTime?
) : Parcelable {
    companion object {
        fun fromFragment(
            alroTixFragment: AlroTixFragment
        ): AlroTix {
            return AlroTix(
                id = alroTixFragment.id,
                startDate = alroTixFragment.startDate.toLocalDateTime(),
                state = alroTixFragment.state.parseStateOrDefault(TicketStatus.UNKNOWN),
                nextPaymentDate = alroTixFragment.nextPaymentDate?.toLocalDateTime(),
                paymentCardId = alroTixFragment.paymentCardId,
                message = alroTixFragment.notice?.messageFragment?.let { Message.fromApiModel(it) },
                currentlyValidUntil = alroTixFragment.currentlyValidUntil?.toLocalDateTime()
            )
        }
    }

    val isActive: Boolean
        get() = when (state) {
            // UNKNOWN counts as active, so a ticket whose state string was null or unrecognised
            // when parsed is still treated as active.
            TicketStatus.ACTIVE, TicketStatus.UNKNOWN -> true
            else -> false
        }
}
