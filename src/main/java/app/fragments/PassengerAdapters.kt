/*
 * Converts a passenger fragment between its JSON response form and PassengerFragment, in both
 * directions. PassengerAdapter reads and writes the three top-level fields and passes the nested
 * passengerTypeText object to PassengerTypeTextAdapter. That adapter takes __typename itself and
 * then lets LocalizedTextAdapters.LocalizedTextAdapter read the same object from the start. The
 * passenger type is read as the API enum PassengerType3, stored as the domain PassengerType, and
 * converted back on write. The nested rewind depends on the obj(true) wrapper having buffered that
 * object first.
 */
package app.fragments

import app.api.adapters.PassengerType3Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.PassengerType3
import no.calvadex.lib.data.ticketV2.model.PassengerType

object PassengerAdapters {

    object PassengerAdapter : Adapter<PassengerFragment> {
        /**
         * Order matters, because selectName returns the position in this list, so the when
         * branches below must keep indices 0, 1 and 2 in step with it.
         */
        val responseNames: List<String> = listOf("passengerType", "passengerTypeText", "numberOfPassengers")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassengerFragment {
            var passengerType: PassengerType3? = null
            var passengerTypeText: PassengerFragment.PassengerTypeText? = null
            var numberOfPassengers: Int? = null
            // Fields may arrive in any order, and each matched name fills its variable. The loop
            // ends on the first index that no branch handles.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> passengerType = PassengerType3Adapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null give null, and obj(true) buffers the object so
                    // PassengerTypeTextAdapter can rewind over it.
                    1 -> passengerTypeText =
                        PassengerTypeTextAdapter.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)

                    2 -> numberOfPassengers = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // passengerType and numberOfPassengers are required, so if either never appeared,
            // missingField raises an error instead of building the object. passengerTypeText may
            // stay null. The API enum's raw value is looked up by name through
            // PassengerType.fromName.
            return PassengerFragment(
                passengerType = PassengerType.fromName((passengerType ?: missingField(reader, "passengerType")).value),
                passengerTypeText = passengerTypeText,
                numberOfPassengers = numberOfPassengers ?: missingField(reader, "numberOfPassengers")
            )
        }

        /**
         * Writes only field names and values; the enclosing braces come from whoever calls this
         * adapter, such as an obj wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PassengerFragment) {
            writer.name("passengerType")
            PassengerType3Adapter.toJson(
                writer,
                customScalarAdapters,
                value.passengerType.toApiModel()
            )
            writer.name("passengerTypeText")
            PassengerTypeTextAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.passengerTypeText)
            writer.name("numberOfPassengers")
            IntAdapter.toJson(
                writer,
                customScalarAdapters,
                value.numberOfPassengers
            )
        }
    }

    object PassengerTypeTextAdapter : Adapter<PassengerFragment.PassengerTypeText> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassengerFragment.PassengerTypeText {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // The localized-text fragment reads the object from its start, so both __typename
            // above and the fragment's own fields come from one JSON object.
            val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
            return PassengerFragment.PassengerTypeText(
                __typename = typename ?: missingField(reader, "__typename"),
                textFragment = textFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PassengerFragment.PassengerTypeText) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, mirroring
            // how fromJson reads them.
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }
}
