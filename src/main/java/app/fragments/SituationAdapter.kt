/*
 * Reads and writes a SituationFragment, whose JSON carries four plain fields plus up to two nested
 * fragments chosen by the object's __typename. fromJson first scans the object for the four known
 * keys. Then, for each fragment whose type condition matches __typename, it rewinds the reader and
 * hands the whole object to that fragment's adapter, so reading depends on a reader that supports
 * rewind. toJson writes the four fields in a fixed order and then lets each present fragment
 * adapter write to the same writer.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import app.api.adapters.SituationType2Adapter
import no.calvadex.lib.api.operations.type.SituationType2

object SituationAdapter {
    object Adapter : com.apollographql.apollo.api.Adapter<SituationFragment> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SituationFragment {
            var typename: String? = null
            var id: String? = null
            var type: SituationType2? = null
            var superseded: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = SituationType2Adapter.fromJson(reader, customScalarAdapters)
                    3 -> superseded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // __typename must be known before any fragment can be chosen. Unlike the other
            // required fields, it fails with IllegalStateException rather than through
            // missingField.
            val __typename = typename ?: throw IllegalStateException("__typename was not found")
            // Each matching fragment is read again from the start of the object
            val legacySituationInterfaceFragment = if(possibleTypes("LegacySituation").evaluate(
                    customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The field loop above has already consumed the object, so without rewinding, the
                // fragment adapter would start past the object's fields.
                reader.rewind()
                AlertAdapters.AlertAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // The checks are independent. With __typename "LegacyNotice" the first check fails,
            // legacySituationInterfaceFragment is null, and only LegacyDescriptionAdapter reads
            // the object.
            val legacyNoticeInterfaceFragment = if(possibleTypes("LegacyNotice").evaluate(
                    customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                LegacyAdapters.LegacyDescriptionAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            // A fragment stays null when its type does not match. The three scalar fields are
            // required, and missingField fails for any that is absent.
            return SituationFragment(
                __typename = __typename,
                id = id ?: missingField(reader, "id"),
                type = type ?: missingField(reader, "type"),
                superseded = superseded ?: missingField(reader, "superseded"),
                legacySituationInterfaceFragment = legacySituationInterfaceFragment,
                legacyNoticeInterfaceFragment = legacyNoticeInterfaceFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SituationFragment,
        ) {
            // __typename is written first and unconditionally, so the output carries the value
            // fromJson needs to choose fragments.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            SituationType2Adapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("superseded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.superseded)
            // No object or name is opened before these calls, so whatever each fragment adapter
            // writes goes straight into the current object. A null fragment writes nothing.
            value.legacySituationInterfaceFragment?.let { AlertAdapters.AlertAdapter.toJson(writer, customScalarAdapters, it) }
            value.legacyNoticeInterfaceFragment?.let { LegacyAdapters.LegacyDescriptionAdapter.toJson(writer, customScalarAdapters, it) }
        }

        val responseNames: List<String>
            get() = RESPONSE_NAMES
        private val RESPONSE_NAMES = listOf("__typename", "id", "type", "superseded")
    }
}
