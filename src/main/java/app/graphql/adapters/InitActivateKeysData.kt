/*
 * Converts the InitActivateIdbKeysMutation response between JSON and its Data classes. The
 * top-level adapter requires one result object and passes it, buffered, to
 * InitActivateKeysResultAdapter. That adapter reads __typename first. Then, for each inline
 * fragment whose type condition the typename meets, it rewinds and parses the same object again
 * with IdbKeysNonceAdapter or IdbKeysProblemAdapter. Writing reverses this path and puts the
 * filled fragment's fields flat in the result object.
 */
package app.graphql.adapters

import app.graphql.InitActivateIdbKeysMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object InitActivateKeysData {
    object InitActivateKeysFieldAdapter :
        Adapter<InitActivateIdbKeysMutation.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitActivateIdbKeysMutation.Data {
            var initActivateIdbKeys:
                    InitActivateIdbKeysMutation.InitActivateIdbKeys? = null

            // The result is read through obj(true) so the object is buffered and
            // InitActivateKeysResultAdapter may rewind it.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                initActivateIdbKeys =
                    InitActivateKeysResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }
            // If the result key never appears, the value stays null, and missingField then throws
            // and names the response key.
            if (initActivateIdbKeys == null) {
                missingField(reader, "initActivateEnturIDBKeys")
            }
            return InitActivateIdbKeysMutation.Data(
                initActivateIdbKeys = initActivateIdbKeys
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitActivateIdbKeysMutation.Data
        ) {
            // The key written here is the response key, not the Kotlin property name, so the
            // output reads back through fromJson above.
            writer.name("initActivateEnturIDBKeys")
            InitActivateKeysResultAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.initActivateIdbKeys)
        }

        val RESPONSE_NAMES = listOf("initActivateEnturIDBKeys")
    }

    object InitActivateKeysResultAdapter :
        Adapter<InitActivateIdbKeysMutation.InitActivateIdbKeys> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitActivateIdbKeysMutation.InitActivateIdbKeys {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A missing typename throws at once, before any fragment is parsed, because the type
            // conditions below cannot be judged without it.
            val __typename_1 =
                __typename
                    ?: throw IllegalStateException("__typename was not found")

            // Each matching inline fragment reads the same object again from its start
            var onInitIdbKeysSuccess:
                    InitActivateIdbKeysMutation.OnInitIdbKeysSuccess? = null
            // evaluate gets the false variables and the deferred fragment identifiers from
            // customScalarAdapters, plus a null path. The condition holds when __typename is the
            // single type named here. For example, a typename naming the problem type skips this
            // block and leaves onInitIdbKeysSuccess null.
            if (possibleTypes("InitEnturIDBKeysSuccess").evaluate(
                    customScalarAdapters.falseVariables,
                    __typename_1,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                reader.rewind()
                onInitIdbKeysSuccess =
                    IdbKeysNonceAdapter.fromJson(reader, customScalarAdapters)
            }
            var onIdbKeysProblem:
                    InitActivateIdbKeysMutation.OnIdbKeysProblem? = null
            if (possibleTypes("EnturIDBKeysProblem").evaluate(
                    customScalarAdapters.falseVariables,
                    __typename_1,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                // This check is independent of the first. Because the two type names differ, at
                // most one fragment is filled, and a typename that matches neither leaves both
                // null.
                reader.rewind()
                onIdbKeysProblem =
                    IdbKeysProblemAdapter.fromJson(reader, customScalarAdapters)
            }
            return InitActivateIdbKeysMutation.InitActivateIdbKeys(
                __typename = __typename_1,
                onInitIdbKeysSuccess = onInitIdbKeysSuccess,
                onIdbKeysProblem = onIdbKeysProblem
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitActivateIdbKeysMutation.InitActivateIdbKeys
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only non-null fragments are written, and their fields sit flat in the result object
            // beside __typename, which is how fromJson reads them back.
            value.onInitIdbKeysSuccess?.let { IdbKeysNonceAdapter.toJson(writer, customScalarAdapters, it) }
            value.onIdbKeysProblem?.let { IdbKeysProblemAdapter.toJson(writer, customScalarAdapters, it) }
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    object IdbKeysProblemAdapter :
        Adapter<InitActivateIdbKeysMutation.OnIdbKeysProblem> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitActivateIdbKeysMutation.OnIdbKeysProblem {
            var detail: String? = null
            var title: String? = null
            var type: String? = null
            while (true) {
                // Fields may arrive in any order, and the loop ends as soon as selectName returns
                // an index outside 0 to 2.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> detail = StringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)

                    2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // All three fields are required. The checks run in this order, so when several are
            // missing the error names detail first.
            if (detail == null) {
                missingField(reader, "detail")
            }
            if (title == null) {
                missingField(reader, "title")
            }
            if (type == null) {
                missingField(reader, "type")
            }
            return InitActivateIdbKeysMutation.OnIdbKeysProblem(
                detail = detail,
                title = title,
                type = type
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitActivateIdbKeysMutation.OnIdbKeysProblem
        ) {
            writer.name("detail")
            StringAdapter.toJson(writer, customScalarAdapters, value.detail)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
        }

        /**
         * The order of this list fixes the indexes 0, 1 and 2 that fromJson's when branches match,
         * so reordering it would swap fields.
         */
        val RESPONSE_NAMES = listOf("detail", "title", "type")
    }

    object IdbKeysNonceAdapter :
        Adapter<InitActivateIdbKeysMutation.OnInitIdbKeysSuccess> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): InitActivateIdbKeysMutation.OnInitIdbKeysSuccess {
            // googleCloudProjectNumber may stay null, whether the key is absent or its value is
            // JSON null, but nonce must be present.
            var googleCloudProjectNumber: String? = null
            var nonce: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> googleCloudProjectNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> nonce = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Only nonce is checked, so a success object with no project number still parses.
            if (nonce == null) {
                missingField(reader, "nonce")
            }
            return InitActivateIdbKeysMutation.OnInitIdbKeysSuccess(
                googleCloudProjectNumber = googleCloudProjectNumber,
                nonce = nonce
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: InitActivateIdbKeysMutation.OnInitIdbKeysSuccess
        ) {
            writer.name("googleCloudProjectNumber")
            // A null project number is written as an explicit JSON null rather than left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.googleCloudProjectNumber)
            writer.name("nonce")
            StringAdapter.toJson(writer, customScalarAdapters, value.nonce)
        }

        val RESPONSE_NAMES = listOf("googleCloudProjectNumber", "nonce")
    }
}
