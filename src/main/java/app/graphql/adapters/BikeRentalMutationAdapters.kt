/*
 * Converts the create-rental mutation response to and from JSON. CreatePelbeTecRentalAdapter
 * handles the top-level data object and passes createPelbeTecRental to CreateRentalDataAdapter
 * through obj(true), which wraps the value in its own buffered JSON object.
 * CreateRentalDataAdapter reads __typename, rewinds, and lets VehicleRentalFragmentAdapter read
 * the same object a second time. The buffering is what makes the second pass possible. Writing
 * runs in the same order: the wrapper opens the object, __typename is written, and then the
 * fragment adds its fields to that same object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.VehicleRentalFragmentAdapters
import app.graphql.CreatePelbeTecRentalMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object BikeRentalMutationAdapters {
    object CreateRentalDataAdapter : Adapter<CreatePelbeTecRentalMutation.CreatePelbeTecRental> {
        /**
         * Index 0 here is what selectName returns for __typename. It is the only key this adapter
         * reads itself; every other field is left to the fragment adapter.
         */
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreatePelbeTecRentalMutation.CreatePelbeTecRental {
            var code: String? = null
            // Each pass asks selectName for the next listed name, and the loop stops as soon as
            // the result is anything other than 0.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // The fragment adapter gets the whole object, __typename included. This depends on the
            // caller passing a buffered reader, as CreatePelbeTecRentalAdapter does with
            // obj(true).
            val productFragment =
                VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )

            // A missing __typename is passed to missingField under that field name rather than left null.
            return CreatePelbeTecRentalMutation.CreatePelbeTecRental(
                __typename = code ?: missingField(reader, "__typename"),
                pelbeTecRentalFragment = productFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreatePelbeTecRentalMutation.CreatePelbeTecRental,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields straight into the object that already holds
            // __typename, so the caller must have opened that object, which obj(true) does.
            VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.pelbeTecRentalFragment,
                )
        }
    }

    /**
     * The top-level data has one response name, createPelbeTecRental, read with
     * CreateRentalDataAdapter.
     */
    object CreatePelbeTecRentalAdapter : Adapter<CreatePelbeTecRentalMutation.Data> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "createPelbeTecRental",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreatePelbeTecRentalMutation.Data {
            var createPelbeTecRental: CreatePelbeTecRentalMutation.CreatePelbeTecRental? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) opens and buffers the nested object, which the inner adapter needs
                    // for its rewind.
                    0 ->
                        createPelbeTecRental =
                            CreateRentalDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing createPelbeTecRental key goes to missingField under that name instead of giving
            // null data.
            return CreatePelbeTecRentalMutation.Data(
                createPelbeTecRental ?: missingField(reader, "createPelbeTecRental"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreatePelbeTecRentalMutation.Data,
        ) {
            writer.name("createPelbeTecRental")
            CreateRentalDataAdapter.obj(true).toJson(
                    writer,
                    customScalarAdapters,
                    value.createPelbeTecRental,
                )
        }
    }
}
