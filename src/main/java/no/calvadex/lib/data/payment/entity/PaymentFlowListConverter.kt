/*
 * Maps a list of PaymentFlow to a JSON text column and back, using kotlinx.serialization. Decoding
 * throws on malformed JSON or on entries that are not PaymentFlow values.
 */
package no.calvadex.lib.data.payment.entity

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.payment.model.PaymentFlow

internal class PaymentFlowListConverter {
    @TypeConverter
    fun serializePaymentFlows(list: List<PaymentFlow>): String =
        Json.encodeToString(ListSerializer(PaymentFlow.serializer()), list)

    @TypeConverter
    fun deserializePaymentFlows(value: String): List<PaymentFlow> =
        Json.decodeFromString(ListSerializer(PaymentFlow.serializer()), value)
}
