/*
 * Loads a card row together with every preference row whose paymentMethodId equals the card's id.
 */
package no.calvadex.lib.data.payment.entity

import androidx.room.Embedded
import androidx.room.Relation

internal data class CardEntityWithPaymentMethodPreference(
    @Embedded val card: CardEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "paymentMethodId"
    )
    val preferred: List<PaymentMethodPreferenceEntity>
)
