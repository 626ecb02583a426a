package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.AlroTixFragment
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import message.Message
import no.calvadex.lib.data.common.LocalDateTimeSerializer

@Serializable
@Parcelize
data class AlroTix(
    val id: String,
    @Serializable(LocalDateTimeSerializer::class)
    val startDate: LocalDateTime,
    val state: AlroTixState,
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
                id = alroTixFragment.saleId,
                startDate = alroTixFragment.saleStartDate.toLocalDateTime(),
                state = alroTixFragment.saleState.parseStateOrDefault(AlroTixState.UNKNOWN),
                nextPaymentDate = alroTixFragment.nextPayment?.toLocalDateTime(),
                paymentCardId = alroTixFragment.cardId,
                message = alroTixFragment.saleNotice?.message?.let { Message.fromFragment(it) },
                currentlyValidUntil = alroTixFragment.validUntil?.toLocalDateTime()
            )
        }
    }

    val isActive: Boolean
        get() = when (state) {
            // A state that was missing or not recognised arrives here as UNKNOWN and is still
            // treated as active.
            AlroTixState.ACTIVE, AlroTixState.UNKNOWN -> true
            else -> false
        }
}
