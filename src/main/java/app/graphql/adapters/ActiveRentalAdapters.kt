/*
 * Converts the activeRental query response between JSON and ActiveRentalQuery objects.
 * ActiveRentalFieldAdapter reads the top-level Data and passes the activeRental value to
 * RentalTypeAdapter through a buffered, nullable wrapper. RentalTypeAdapter reads __typename, then
 * rewinds the buffered object and lets the fragment adapter for that type parse all of it again.
 * Writing mirrors this: __typename first, then each non-null fragment's fields in the same object.
 */
package app.graphql.adapters

import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3FragmentAdapters
import app.fragments.RideAdapters
import app.fragments.VehicleRentalV3Fragment
import app.graphql.ActiveRentalQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

internal object ActiveRentalAdapters {
    /**
     * fromJson calls reader.rewind(), so this adapter must be reached through a buffered wrapper
     * such as obj(true) in ActiveRentalFieldAdapter.
     */
    object RentalTypeAdapter : com.apollographql.apollo.api.Adapter<ActiveRentalQuery.ActiveRental> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ActiveRentalQuery.ActiveRental {
            var typename: String? = null

            // Only index 0 (__typename) keeps the loop going; any other selectName result ends it,
            // and a repeated __typename overwrites the earlier value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without __typename no fragment can be chosen, so this throws IllegalStateException.
            val __typename = typename ?: error("__typename was not found")

            var vehicleRentalV3Fragment: VehicleRentalV3Fragment? = null

            if (possibleTypes("VehicleRentalV3").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewind restarts the object at its first key, so OrderAdapter sees every field,
                // including __typename.
                reader.rewind()
                vehicleRentalV3Fragment = VehicleRentalV3FragmentAdapters.OrderAdapter.fromJson(reader, customScalarAdapters)
            }

            var pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment? = null

            // The two checks name different types, so at most one fragment is filled: for
            // __typename "CityBikeRentalV3" only this branch runs, and for an unlisted type both
            // fragments stay null.
            if (possibleTypes("CityBikeRentalV3").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                pelbeTecRentalV3Fragment = RideAdapters.RideAdapter.fromJson(reader, customScalarAdapters)
            }

            return ActiveRentalQuery.ActiveRental(
                __typename = __typename,
                vehicleRentalV3Fragment = vehicleRentalV3Fragment,
                pelbeTecRentalV3Fragment = pelbeTecRentalV3Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ActiveRentalQuery.ActiveRental
        ) {
            // Nothing here opens an object; the obj wrapper does, so the fragment fields land
            // beside __typename in one flat object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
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

    object ActiveRentalFieldAdapter : com.apollographql.apollo.api.Adapter<ActiveRentalQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveRentalQuery.Data {
            var activeRental: ActiveRentalQuery.ActiveRental? = null
            // A missing activeRental key leaves the value null rather than throwing, and
            // nullable() also maps a JSON null to null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                activeRental = RentalTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }

            return ActiveRentalQuery.Data(
                activeRental = activeRental
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveRentalQuery.Data) {
            writer.name("activeRental")
            RentalTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeRental)
        }

        val RESPONSE_NAMES: List<String> = listOf("activeRental")
    }
}
