package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
object TicketsAndProductsAdapters {
    object TicketsAndProductsAdapter : Adapter<AdditionZoneNeededFragment> {
        private val RESPONSE_FIELDS: List<String> =
            listOf("extendedTicketsAndProducts", "activationDate")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: U1.f_2,
            customScalarAdapters: CustomScalarAdapters,
        ): AdditionZoneNeededFragment {
            var extendedTicketsAndProducts: List<AdditionZoneNeededFragment.ExtendedTicketsAndProduct>? = null
            var activationDate: OffsetDateTime? = null
            while (true) {
                // Branch numbers follow the order of RESPONSE_FIELDS: 0 is
                // extendedTicketsAndProducts, 1 is activationDate. Reordering the list means
                // reordering these branches. Any other result ends the loop.
                when (reader.J3(RESPONSE_FIELDS)) {
                    0 -> extendedTicketsAndProducts =
                        b_2.e(b_2.g(
                            TicketsAndProductsRefAdapter,
                            true
                        ))
                            .fromJson(reader, customScalarAdapters)
                    // The OffsetDateTime comes from whatever adapter customScalarAdapters holds
                    // for DateTimeISOType, so its format is set there.
                    1 -> activationDate =
                        customScalarAdapters.h<OffsetDateTime>(DateTimeISOType.type).fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. One still null after the loop is passed to g_2.d with its
            // response name rather than kept as null.
            return AdditionZoneNeededFragment(
                extendedTicketsAndProducts = extendedTicketsAndProducts
                    ?: g_2.d(reader, "extendedTicketsAndProducts"),
                activationDate = activationDate ?: g_2.d(reader, "activationDate")
            )
        }

        override fun toJson(
            writer: U1.h_2,
            customScalarAdapters: CustomScalarAdapters,
            value: AdditionZoneNeededFragment,
        ) {
            // Keys are written in the same order as RESPONSE_FIELDS, each name just before its
            // value.
            writer.Q1("extendedTicketsAndProducts")
            b_2.e(b_2.g(
                TicketsAndProductsRefAdapter,
                true
            ))
                .toJson(writer, customScalarAdapters, value.extendedTicketsAndProducts)
            writer.Q1("activationDate")
            customScalarAdapters.h<OffsetDateTime>(DateTimeISOType.type).toJson(writer,
                customScalarAdapters, value.activationDate)
        }
    }

    object TicketsAndProductsRefAdapter :
        Adapter<AdditionZoneNeededFragment.ExtendedTicketsAndProduct> {
        private val RESPONSE_FIELDS: List<String> = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: U1.f_2,
            customScalarAdapters: CustomScalarAdapters,
        ): AdditionZoneNeededFragment.ExtendedTicketsAndProduct {
            var typename: String? = null
            // Only __typename is read in this pass. Any other result ends the scan.
            loop@while (true) {
                when (reader.J3(RESPONSE_FIELDS)) {
                    0 -> typename = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment's fields are read from the same object again.
            reader.U()
            // The nested fragment comes from TicketAdapters12.TicketAdapter, so its fields share
            // the object with __typename.
            val extendedTicketWithProductsFragment =
                TicketAdapters12.TicketAdapter.fromJson(reader, customScalarAdapters)
            return AdditionZoneNeededFragment.ExtendedTicketsAndProduct(
                typename = typename ?: g_2.d(reader, "__typename"),
                extendedTicketWithProductsFragment = extendedTicketWithProductsFragment
            )
        }

        override fun toJson(
            writer: U1.h_2,
            customScalarAdapters: CustomScalarAdapters,
            value: AdditionZoneNeededFragment.ExtendedTicketsAndProduct,
        ) {
            writer.Q1("__typename")
            b_2.a.toJson(writer, customScalarAdapters, value.typename)
            // No key is written for the fragment. Its fields follow __typename in the same object,
            // which is what fromJson expects when reading.
            TicketAdapters12.TicketAdapter.toJson(writer, customScalarAdapters,
                value.extendedTicketWithProductsFragment)
        }
    }
}
