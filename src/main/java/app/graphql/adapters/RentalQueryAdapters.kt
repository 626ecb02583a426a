/*
 * Converts the rental query response between JSON and RentalQuery objects. RentalFieldAdapter
 * reads the top-level Data, treats rental as required and passes it to RentalAdapter through a
 * buffered wrapper. RentalAdapter reads __typename, then rewinds the buffered object and lets the
 * fragment adapter for that type parse the whole object again. Writing mirrors this, with
 * __typename first and then each non-null fragment.
 */
package app.graphql.adapters

import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3FragmentAdapters
import app.fragments.RideAdapters
import app.fragments.VehicleRentalV3Fragment
import app.graphql.RentalQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object RentalQueryAdapters {
    object RentalFieldAdapter : com.apollographql.apollo.api.Adapter<RentalQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RentalQuery.Data {
            var rental: RentalQuery.Rental? = null
            // Only index 0 keeps the loop going; a repeated rental key overwrites the earlier
            // value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                rental = RentalAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }

            // Unlike activeRental in ActiveRentalAdapters, rental is required: if the key is
            // absent, missingField throws instead of Data being built.
            return RentalQuery.Data(
                rental = rental ?: missingField(
                    reader,
                    "rental"
                )
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RentalQuery.Data) {
            writer.name("rental")
            // obj(true) opens and closes the rental object around RentalAdapter's fields, because
            // RentalAdapter.toJson begins no object itself.
            RentalAdapter.obj(true).toJson(writer, customScalarAdapters, value.rental)
        }

        val RESPONSE_NAMES: List<String> = listOf("rental")
    }
    /**
     * fromJson relies on reader.rewind(), so it must be called through a buffered wrapper such as
     * obj(true) in RentalFieldAdapter.
     */
    object RentalAdapter : com.apollographql.apollo.api.Adapter<RentalQuery.Rental> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RentalQuery.Rental {
            var typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // With no __typename no fragment can be chosen, so this throws IllegalStateException.
            val __typename = typename ?: error("__typename was not found")

            var vehicleRentalV3Fragment: VehicleRentalV3Fragment? = null

            if (possibleTypes("VehicleRentalV3").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinding restarts the object at its first key so OrderAdapter reads every
                // field, including __typename.
                reader.rewind()
                vehicleRentalV3Fragment = VehicleRentalV3FragmentAdapters.OrderAdapter.fromJson(reader, customScalarAdapters)
            }

            var pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment? = null

            // This check is independent of the one above. It fills pelbeTecRentalV3Fragment only
            // when __typename is PelbeTecRentalV3.
            if (possibleTypes("CityBikeRentalV3").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each branch rewinds on its own, so parsing starts from the first key whatever
                // the earlier branch consumed; with __typename "CityBikeRentalV3" only this branch
                // runs and vehicleRentalV3Fragment stays null.
                reader.rewind()
                pelbeTecRentalV3Fragment = RideAdapters.RideAdapter.fromJson(reader, customScalarAdapters)
            }

            return RentalQuery.Rental(
                __typename = __typename,
                vehicleRentalV3Fragment = vehicleRentalV3Fragment,
                pelbeTecRentalV3Fragment = pelbeTecRentalV3Fragment
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RentalQuery.Rental) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Both fragments write into the same open object after __typename; a null fragment
            // writes nothing.
            if (value.vehicleRentalV3Fragment != null) {
                VehicleRentalV3FragmentAdapters.OrderAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.vehicleRentalV3Fragment
                )
            }

            if (value.pelbeTecRentalV3Fragment != null) {
                RideAdapters.RideAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.pelbeTecRentalV3Fragment
                )
            }
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
