/*
 * Converts the JSON response of the activate-Entur-IDB-keys mutation to
 * ActivateEnturIDBKeysMutation objects and back, with one Adapter object for each nesting level.
 * ActivateIdbKeysAdapter handles the top-level data and hands its single field to
 * IdbKeysResultAdapter, wrapped in a buffered object adapter. IdbKeysResultAdapter reads
 * __typename first. It then rewinds the same buffered object and passes it to TokenValidityAdapter
 * or ProblemDetailsAdapter, chosen by that type. When writing, the success or problem fields go
 * flat into the same JSON object after __typename, matching how they were read.
 */
package app.graphql.adapters

import app.graphql.ActivateEnturIDBKeysMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.DateTimeScalar
import java.time.OffsetDateTime

object EnturIdbKeysAdapter {

    object ActivateIdbKeysAdapter : Adapter<ActivateEnturIDBKeysMutation.Data> {

        /**
         * Names are matched by position: selectName returns the index into this list, so the when
         * branches below depend on this order.
         */
        private val RESPONSE_FIELDS = listOf("activateEnturIDBKeys")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysMutation.Data {
            var activateEnturIDBKeysResult: ActivateEnturIDBKeysMutation.ActivateEnturIDBKeys? = null

            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj(true) opens the nested JSON object and buffers it. IdbKeysResultAdapter
                    // needs the buffer because it calls rewind to read that object more than once.
                    0 -> activateEnturIDBKeysResult = IdbKeysResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The loop ends once selectName finds no further listed name; if activateEnturIDBKeys
            // never appeared, the value is still null and missingField raises an error naming the
            // field.
            return ActivateEnturIDBKeysMutation.Data(
                activateEnturIDBKeysResult = activateEnturIDBKeysResult ?: missingField(reader, "activateEnturIDBKeys"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ActivateEnturIDBKeysMutation.Data,
        ) {
            // The object wrapper writes the braces around the nested value, so
            // IdbKeysResultAdapter writes only the fields inside.
            writer.name("activateEnturIDBKeys")
            IdbKeysResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.activateEnturIDBKeysResult)
        }
    }

    object IdbKeysResultAdapter : Adapter<ActivateEnturIDBKeysMutation.ActivateEnturIDBKeys> {

        private val RESPONSE_FIELDS = listOf("__typename")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ActivateEnturIDBKeysMutation.ActivateEnturIDBKeys {
            var typeName: String? = null

            // This stays null unless the typename matches EnturIDBKeysSuccess. For example, a
            // typename of EnturIDBKeysProblem leaves it null and fills problemParam, and an
            // unrecognised typename leaves both null.
            var successParam: ActivateEnturIDBKeysMutation.OnEnturIDBKeysSuccess? = null

            var problemParam: ActivateEnturIDBKeysMutation.OnEnturIDBKeysProblem? = null

            // Only __typename is picked out on this first pass; the object's other fields are
            // passed over until after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No type condition can be evaluated without a typename, so the read fails here
            // instead of returning a result with both fragments null.
            typeName ?: throw IllegalStateException("__typename was not found")

            // Each matching type condition re-reads the object for its own fields.
            if (possibleTypes("EnturIDBKeysSuccess").evaluate(customScalarAdapters.falseVariables, typeName, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // This moves the reader back to the start of the buffered object, so the fragment
                // adapter sees every field, including those skipped by the typename pass.
                reader.rewind()
                successParam = TokenValidityAdapter.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("EnturIDBKeysProblem").evaluate(customScalarAdapters.falseVariables, typeName, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                problemParam = ProblemDetailsAdapter.fromJson(reader, customScalarAdapters)
            }

            return ActivateEnturIDBKeysMutation.ActivateEnturIDBKeys(typeName, successParam, problemParam)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ActivateEnturIDBKeysMutation.ActivateEnturIDBKeys,
        ) {
            // __typename is written before any fragment fields, so a reader that selects it first
            // finds it at the head of the object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Each non-null fragment adds its fields straight into the same JSON object as
            // __typename, without opening a nested object of its own.
            if (value.onEnturIDBKeysSuccess != null) {
                TokenValidityAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.onEnturIDBKeysSuccess,
                )
            }
            if (value.onEnturIDBKeysProblem != null) {
                ProblemDetailsAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.onEnturIDBKeysProblem,
                )
            }
        }
    }

    /**
     * Holds the success case: two required DateTime fields read from the object that
     * IdbKeysResultAdapter has rewound.
     */
    object TokenValidityAdapter : Adapter<ActivateEnturIDBKeysMutation.OnEnturIDBKeysSuccess> {

        private val RESPONSE_FIELDS = listOf("tokenValidityStart", "tokenValidityEnd")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ActivateEnturIDBKeysMutation.OnEnturIDBKeysSuccess {
            var tokenValidityStart: OffsetDateTime? = null
            var tokenValidityEnd: OffsetDateTime? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // DateTime values pass through the custom scalar adapter registered for
                    // DateTimeScalar in customScalarAdapters, which yields OffsetDateTime here.
                    0 -> tokenValidityStart = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    1 -> tokenValidityEnd = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both timestamps are required, so a success object lacking either one ends in a
            // missingField error rather than a null.
            return ActivateEnturIDBKeysMutation.OnEnturIDBKeysSuccess(
                tokenValidityStartValue = tokenValidityStart ?: missingField(reader, "tokenValidityStart"),
                tokenValidityEndValue = tokenValidityEnd ?: missingField(reader, "tokenValidityEnd"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ActivateEnturIDBKeysMutation.OnEnturIDBKeysSuccess,
        ) {
            // Writing uses the same DateTimeScalar adapter as reading, so a value that is read and
            // then written keeps the same scalar format.
            writer.name("tokenValidityStart")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(
                writer,
                customScalarAdapters,
                value.tokenValidityStart,
            )

            writer.name("tokenValidityEnd")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(
                writer,
                customScalarAdapters,
                value.tokenValidityEnd,
            )
        }
    }

    /**
     * Holds the problem case: three required strings read from the rewound object in the same
     * positional way.
     */
    object ProblemDetailsAdapter : Adapter<ActivateEnturIDBKeysMutation.OnEnturIDBKeysProblem> {

        private val RESPONSE_FIELDS = listOf("type", "title", "detail")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ActivateEnturIDBKeysMutation.OnEnturIDBKeysProblem {
            var type: String? = null
            var title: String? = null
            var detail: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> detail = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Each of type, title and detail must appear; the first one missing raises
            // missingField with its own name.
            return ActivateEnturIDBKeysMutation.OnEnturIDBKeysProblem(
                typeValue = type ?: missingField(reader, "type"),
                titleValue = title ?: missingField(reader, "title"),
                detailValue = detail ?: missingField(reader, "detail"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ActivateEnturIDBKeysMutation.OnEnturIDBKeysProblem,
        ) {
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)

            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)

            writer.name("detail")
            StringAdapter.toJson(writer, customScalarAdapters, value.detail)
        }
    }
}
