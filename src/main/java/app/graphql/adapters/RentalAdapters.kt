/*
 * Parses and writes the result of the create-rental mutation, whose createRental object can be one
 * of several GraphQL types told apart by __typename. CreateRentalAdapter reads the wrapper, and
 * RentalResultAdapter reads the typename first. Then, for each type condition that matches,
 * RentalResultAdapter rewinds the object and hands it to that type's adapter, such as
 * RentalTypeAdapter for problems or DeliveryAdapter for order-required results. The rewinds depend
 * on the object being read through obj(true), which buffers it. When writing, the typename and the
 * fields of every filled branch go into one object.
 */
package app.graphql.adapters

import app.api.adapters.CreateRentalV3ProblemType2Adapter
import app.fragments.VehicleRentalV3FragmentAdapters
import app.fragments.RideAdapters
import app.graphql.CreateRentalMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2

/**
 * Adapters for the create rental mutation.
 */
object RentalAdapters {
    /**
     * Reads the top-level data object, whose one required key, createRental, holds the polymorphic
     * rental result.
     */
    object CreateRentalAdapter : Adapter<CreateRentalMutation.Data> {
        val fieldNames = listOf("createRental")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateRentalMutation.Data {
            var createRental: CreateRentalMutation.CreateRental? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the nested object in memory. RentalResultAdapter calls
                    // rewind on the reader, which relies on this buffered copy.
                    0 -> createRental = RentalResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> {
                        // An absent createRental key makes missingField throw, so createRental is
                        // non-null from here on.
                        if (createRental == null) {
                            missingField(reader, "createRental")
                        }
                        return CreateRentalMutation.Data(createRental = createRental)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateRentalMutation.Data,
        ) {
            writer.name("createRental")
            // obj wraps whatever RentalResultAdapter writes in begin and end object, so the
            // typename and branch fields end up in one JSON object.
            RentalResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.createRental)
        }
    }

    /**
     * Builds the polymorphic result in two stages: one pass for __typename, then one more pass per
     * matching branch over the same buffered object.
     */
    object RentalResultAdapter : Adapter<CreateRentalMutation.CreateRental> {
        val fieldNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateRentalMutation.CreateRental {
            var typename: String? = null
            // This pass only looks for __typename and skips every other key, then breaks at the
            // object's end. So __typename may appear anywhere among the keys.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename no branch can be chosen, so parsing fails here instead of
            // returning an empty result.
            typename ?: throw IllegalStateException("__typename was not found")
            // Each matching type condition rewinds and reads the same object again
            val onCreateRentalV3Problem = if (possibleTypes("CreateRentalV3Problem").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                // The typename pass left the reader at the end of the object, so rewind moves it
                // back to the start. RentalTypeAdapter then reads type and skips __typename and
                // the other keys.
                reader.rewind()
                RentalTypeAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
            } else null
            // Each condition names one type and holds only when __typename equals that name. Since
            // the four names differ, at most one of the four values is non-null. For example,
            // {"__typename":"RentalCreateOrderRequired","id":"r1","deliveryRef":"d1"} fills
            // onRentalCreateOrderRequired with id r1 and deliveryRef d1, and the other three stay
            // null.
            val onRentalCreateOrderRequired = if (possibleTypes("RentalCreateOrderRequired").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                reader.rewind()
                DeliveryAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
            } else null
            val vehicleRentalV3Fragment = if (possibleTypes("VehicleRentalV3").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                reader.rewind()
                VehicleRentalV3FragmentAdapters.OrderAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
            } else null
            // This branch matches on the type name CityBikeRentalV3, but its result is stored in
            // pelbeTecRentalV3Fragment and read by RideAdapters.RideAdapter.
            val pelbeTecRentalV3Fragment = if (possibleTypes("CityBikeRentalV3").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                reader.rewind()
                RideAdapters.RideAdapter.fromJson(reader, customScalarAdapters)
            } else null
            // The result holds the typename plus whichever branch matched; every branch whose
            // condition failed stays null.
            return CreateRentalMutation.CreateRental(
                __typename = typename,
                onCreateRentalV3Problem = onCreateRentalV3Problem,
                onRentalCreateOrderRequired = onRentalCreateOrderRequired,
                vehicleRentalV3Fragment = vehicleRentalV3Fragment,
                pelbeTecRentalV3Fragment = pelbeTecRentalV3Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateRentalMutation.CreateRental,
        ) {
            // __typename is written first, and then each non-null branch writes its fields
            // straight into the same object. RentalTypeAdapter and DeliveryAdapter write names
            // without opening an object of their own.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onCreateRentalV3Problem != null) {
                RentalTypeAdapter.toJson(writer, customScalarAdapters, value.onCreateRentalV3Problem)
            }
            if (value.onRentalCreateOrderRequired != null) {
                DeliveryAdapter.toJson(writer, customScalarAdapters, value.onRentalCreateOrderRequired)
            }
            if (value.vehicleRentalV3Fragment != null) {
                VehicleRentalV3FragmentAdapters.OrderAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalV3Fragment)
            }
            if (value.pelbeTecRentalV3Fragment != null) {
                RideAdapters.RideAdapter.toJson(writer, customScalarAdapters, value.pelbeTecRentalV3Fragment)
            }
        }
    }

    /**
     * Reads the problem branch, whose single required key, type, is decoded by
     * CreateRentalV3ProblemType2Adapter.
     */
    object RentalTypeAdapter : Adapter<CreateRentalMutation.OnCreateRentalV3Problem> {
        val fieldNames = listOf("type")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateRentalMutation.OnCreateRentalV3Problem {
            var type: CreateRentalV3ProblemType2? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> type = CreateRentalV3ProblemType2Adapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // An absent type key makes missingField throw, so the constructor gets a
                        // non-null value.
                        if (type == null) {
                            missingField(reader, "type")
                        }
                        return CreateRentalMutation.OnCreateRentalV3Problem(type)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateRentalMutation.OnCreateRentalV3Problem,
        ) {
            writer.name("type")
            CreateRentalV3ProblemType2Adapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    /**
     * Reads the order-required branch, which needs both id and deliveryRef.
     */
    object DeliveryAdapter : Adapter<CreateRentalMutation.OnRentalCreateOrderRequired> {
        val fieldNames = listOf("id", "deliveryRef")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CreateRentalMutation.OnRentalCreateOrderRequired {
            var id: String? = null
            var deliveryRef: String? = null
            while (true) {
                // The order of fieldNames fixes the indexes: 0 is id and 1 is deliveryRef.
                // Reordering the list without changing these branches would swap the two fields.
                // If a key is repeated, the later value overwrites the earlier one.
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> deliveryRef = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // Both checks run before construction. The first absent key throws, and id
                        // is checked before deliveryRef.
                        if (id == null) {
                            missingField(reader, "id")
                        }
                        if (deliveryRef == null) {
                            missingField(reader, "deliveryRef")
                        }
                        return CreateRentalMutation.OnRentalCreateOrderRequired(
                            id = id,
                            deliveryRef = deliveryRef
                        )
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreateRentalMutation.OnRentalCreateOrderRequired,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("deliveryRef")
            StringAdapter.toJson(writer, customScalarAdapters, value.deliveryRef)
        }
    }
}
