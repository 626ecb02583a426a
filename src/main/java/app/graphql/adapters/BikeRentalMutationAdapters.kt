package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.fragments.VehicleRentalFragmentAdapters
import app.graphql.CreatePelbeTecRentalMutation
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

object BikeRentalMutationAdapters {
    /**
     * Reads a rental as its __typename plus the fields VehicleRentalFragmentAdapter reads from the
     * same object.
     */
    object CreateRentalDataAdapter : a_2<CreatePelbeTecRentalMutation.CreatePelbeTecRental> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): CreatePelbeTecRentalMutation.CreatePelbeTecRental {
            var code: String? = null
            loop@ while (true) {
                // Index 0 is "__typename"; any other result ends the loop.
                when (reader.J3(RESPONSE_NAMES)) {
                    0 -> code = b_2.a.a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.U()
            val productFragment =
                VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter.a(
                    reader,
                    customScalarAdapters,
                )

            // A missing __typename is passed to g_2.d under that field name rather than left null.
            return CreatePelbeTecRentalMutation.CreatePelbeTecRental(
                code = code ?: g_2.d(reader, "__typename"),
                pelbeTecRentalFragmentValue = productFragment,
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: CreatePelbeTecRentalMutation.CreatePelbeTecRental,
        ) {
            // __typename is written before the fragment fields, the same order the reader takes
            // them.
            writer.Q1("__typename")
            b_2.a.b(writer, customScalarAdapters, value.code)
            VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter
                .b(
                    writer,
                    customScalarAdapters,
                    value.pelbeTecRentalFragmentValue,
                )
        }
    }

    /**
     * The top-level data has one response name, createPelbeTecRental, read with
     * CreateRentalDataAdapter.
     */
    object CreatePelbeTecRentalAdapter : a_2<CreatePelbeTecRentalMutation.Data> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "createPelbeTecRental",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): CreatePelbeTecRentalMutation.Data {
            var createPelbeTecRental: CreatePelbeTecRentalMutation.CreatePelbeTecRental? = null
            loop@ while (true) {
                when (reader.J3(RESPONSE_NAMES)) {
                    0 ->
                        createPelbeTecRental =
                            b_2
                                .g(
                                    CreateRentalDataAdapter,
                                    true,
                                ).a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing createPelbeTecRental key goes to g_2.d under that name instead of giving
            // null data.
            return CreatePelbeTecRentalMutation.Data(
                createPelbeTecRental ?: g_2.d(reader, "createPelbeTecRental"),
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: CreatePelbeTecRentalMutation.Data,
        ) {
            writer.Q1("createPelbeTecRental")
            // This uses the same CreateRentalDataAdapter wrapping as the read, so written and read
            // shapes match.
            b_2
                .g(
                    CreateRentalDataAdapter,
                    true,
                ).b(
                    writer,
                    customScalarAdapters,
                    value.createPelbeTecRentalValue,
                )
        }
    }
}
