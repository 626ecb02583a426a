/*
 * Converts payment method fragments between Apollo JSON and data classes. PaymentMethodAdapter
 * reads __typename, id and type from one object. When the typename fits PaymentCard_v2, it rewinds
 * and hands the same object to CardAdapter. CardAdapter reads __typename again and rewinds once
 * more, so the card fragment adapter can parse its own fields. Writing mirrors this: the card
 * fields go flat into the object already being written, not under a nested name.
 */
package app.fragments

import app.api.adapters.PaymentMethodTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.PaymentMethodType

object PaymentMethodAdapters {
    /**
     * Reads the inline card part of a payment method; it expects the reader to be positioned
     * inside an object that it is allowed to rewind.
     */
    object CardAdapter : Adapter<PaymentMethodFragment.OnPaymentCard_v2> {
        private val RESPONSE_NAMES =
            listOf(
                "__typename",
            )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PaymentMethodFragment.OnPaymentCard_v2 {
            var typenameValue: String? = null

            // Only __typename is handled here, so the loop stops at the first selectName result
            // other than 0.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The card fragment reads its fields from the start of the same object.
            reader.rewind()
            val paymentCardValue = PaymentCardFragmentAdapters.Adapter.fromJson(reader, customScalarAdapters)

            // missingField never returns normally, which lets the constructor below take
            // typenameValue as non-null.
            if (typenameValue == null) {
                missingField(reader, "__typename")
            }

            return PaymentMethodFragment.OnPaymentCard_v2(
                typenameValue,
                paymentCardValue,
            )
        }

        /**
         * Writes names without opening an object, so the caller must already have begun the
         * enclosing object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PaymentMethodFragment.OnPaymentCard_v2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The card fragment's fields are written flat beside __typename, matching how fromJson
            // reads them from the same object.
            PaymentCardFragmentAdapters.Adapter.toJson(writer, customScalarAdapters, value.paymentCardFragment)
        }
    }

    object PaymentMethodAdapter : Adapter<PaymentMethodFragment> {
        private val RESPONSE_NAMES =
            listOf(
                "__typename",
                "id",
                "type",
            )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PaymentMethodFragment {
            var typenameValue: String? = null
            var idValue: String? = null
            var typeValue: PaymentMethodType? = null
            var onPaymentCardValue: PaymentMethodFragment.OnPaymentCard_v2? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> typeValue = PaymentMethodTypeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike id and type, a missing typename fails at once through check, because the type
            // test below needs it.
            check(typenameValue != null) { "__typename was not found" }
            // The inline card fragment is read only when the typename matches.
            if (possibleTypes("PaymentCard_v2").evaluate(
                    customScalarAdapters.falseVariables,
                    typenameValue,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                // Rewinding lets CardAdapter re-read the object from its first key, since the loop
                // above has already moved past it. For example, typename PaymentCard_v2 yields a
                // filled onPaymentCard_v2, while a typename outside that set leaves it null.
                reader.rewind()
                onPaymentCardValue = CardAdapter.fromJson(reader, customScalarAdapters)
            }

            // Both checks throw through missingField, so a response lacking id or type never
            // yields a fragment.
            if (idValue == null) {
                missingField(reader, "id")
            }

            if (typeValue == null) {
                missingField(reader, "type")
            }

            return PaymentMethodFragment(
                typenameValue,
                idValue,
                typeValue,
                onPaymentCardValue,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PaymentMethodFragment,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("type")
            PaymentMethodTypeAdapter.toJson(writer, customScalarAdapters, value.type)

            // A null card part writes nothing extra, so only the three base fields appear for
            // non-card types.
            if (value.onPaymentCard_v2 != null) {
                CardAdapter.toJson(writer, customScalarAdapters, value.onPaymentCard_v2)
            }
        }
    }
}
