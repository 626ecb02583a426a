/*
 * Holds at most one row per payment flow, naming the preferred payment method id.
 */
package no.calvadex.lib.data.payment.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import no.calvadex.lib.data.payment.model.PaymentFlow

@Entity(tableName = "paymentMethodPreference")
internal data class PaymentMethodPreferenceEntity(
    @PrimaryKey val paymentFlow: PaymentFlow,
    val paymentMethodId: String
)
