/*
 * Converts the response of the MFA-enabling mutation between JSON and its Kotlin model, in both
 * directions. The data adapter reads the single top-level field and hands it to the result
 * adapter. The result adapter reads __typename first, then rewinds the reader so that each
 * type-specific adapter whose type matches parses the same object from its start. Each reader
 * loops over selectName against a fixed name list, using the returned index to pick the field, and
 * stops on any result outside that list. Required fields still null after the loop go to
 * missingField, while a missing __typename raises an error directly.
 */
package app.graphql.adapters

import app.api.adapters.EnableMfaProblemTypeAdapter
import app.api.adapters.RequiredActionAdapter
import app.graphql.EnableMfaMutation
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.EnableMfaProblemType
import no.calvadex.lib.api.operations.type.RequiredAction

internal object MfaResponseAdapters {
    // Adapter for the main EnableMfa mutation response
    internal object EnableMfaDataAdapter : com.apollographql.apollo.api.Adapter<EnableMfaMutation.Data> {
        /**
         * The result is built only once the enableMfa object has been read, so the field must be
         * present and non-null in the response.
         */
        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): EnableMfaMutation.Data {
            var enableMfa: EnableMfaMutation.EnableMfa? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object before parsing it, which lets
                    // EnableMfaResultAdapter rewind and read it more than once.
                    0 -> enableMfa = EnableMfaResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField returns Nothing, so after this check the compiler treats enableMfa as
            // non-null for the constructor.
            if (enableMfa == null) {
                com.apollographql.apollo.api.missingField(reader, "enableMfa")
            }

            return EnableMfaMutation.Data(enableMfa)
        }

        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: EnableMfaMutation.Data) {
            writer.name("enableMfa")
            // obj(true) opens the JSON object around everything the result adapter writes, so the
            // fragment adapters only add names and values into that one object.
            EnableMfaResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.enableMfa)
        }

        /**
         * The position of each name is the index that selectName returns and that the when
         * branches in fromJson match on.
         */
        val RESPONSE_NAMES: List<String> = listOf("enableMfa")
    }

    // Adapter for the enableMfa field, resolved by its __typename
    internal object EnableMfaResultAdapter : com.apollographql.apollo.api.Adapter<EnableMfaMutation.EnableMfa> {
        /**
         * Finds the concrete type first and only then parses fragment fields. For example,
         * __typename "EnableMfaProblem" skips the first block and fills only onEnableMfaProblem,
         * while a typename matching neither type returns an object with both fragments null.
         */
        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): EnableMfaMutation.EnableMfa {
            var onEnableMfa: EnableMfaMutation.OnEnableMfa? = null
            var onEnableMfaProblem: EnableMfaMutation.OnEnableMfaProblem? = null
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is selected here; the fragment fields are left for the
                    // adapters that read the object again after rewind.
                    0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike the other required fields, a missing __typename raises IllegalStateException
            // through error instead of going through missingField.
            if (__typename == null) {
                error("__typename was not found")
            }

            // Parse the EnableMfa fragment
            if (possibleTypes("EnableMfa").evaluate(
                    customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )) {
                reader.rewind() // Read the object again from its start for the fragment
                // MfaStatusAdapter selects only status and requiredActions, so __typename on the
                // rewound object is never assigned by it.
                onEnableMfa = MfaStatusAdapter.fromJson(reader, customScalarAdapters)
            }

            // Parse the EnableMfaProblem fragment
            if (possibleTypes("EnableMfaProblem").evaluate(
                    customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )) {
                reader.rewind() // Read the object again from its start for the fragment
                onEnableMfaProblem = MfaProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return EnableMfaMutation.EnableMfa(__typename, onEnableMfa, onEnableMfaProblem)
        }

        /**
         * Writes __typename followed by the fields of whichever fragment is non-null, all flat in
         * one object; with both fragments null, only __typename is written.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: EnableMfaMutation.EnableMfa) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onEnableMfa != null) {
                MfaStatusAdapter.toJson(writer, customScalarAdapters, value.onEnableMfa)
            }
            if (value.onEnableMfaProblem != null) {
                MfaProblemAdapter.toJson(writer, customScalarAdapters, value.onEnableMfaProblem)
            }
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    // Adapter for inline fragment on EnableMfa
    internal object MfaStatusAdapter : com.apollographql.apollo.api.Adapter<EnableMfaMutation.OnEnableMfa> {
        /**
         * status is read with the nullable adapter and may stay null without error, so only
         * requiredActions is checked as required.
         */
        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): EnableMfaMutation.OnEnableMfa {
            var status: String? = null
            var requiredActions: List<RequiredAction>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and converts each element with
                    // RequiredActionAdapter.
                    1 -> requiredActions = RequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (requiredActions == null) {
                com.apollographql.apollo.api.missingField(reader, "requiredActions")
            }

            return EnableMfaMutation.OnEnableMfa(status, requiredActions)
        }

        /**
         * Writes names and values only, with no begin or end of object, so it depends on an object
         * already being open in the writer.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: EnableMfaMutation.OnEnableMfa) {
            writer.name("status")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("requiredActions")
            RequiredActionAdapter.list().toJson(writer, customScalarAdapters, value.requiredActions)
        }

        /**
         * Index 0 is status and index 1 is requiredActions, matching the when branches in
         * fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("status", "requiredActions")
    }

    // Adapter for inline fragment on EnableMfaProblem
    internal object MfaProblemAdapter : com.apollographql.apollo.api.Adapter<EnableMfaMutation.OnEnableMfaProblem> {
        /**
         * problemType is required: if it is absent after the loop, missingField fails the whole
         * parse.
         */
        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): EnableMfaMutation.OnEnableMfaProblem {
            var problemType: EnableMfaProblemType? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> problemType = EnableMfaProblemTypeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (problemType == null) {
                com.apollographql.apollo.api.missingField(reader, "problemType")
            }

            return EnableMfaMutation.OnEnableMfaProblem(problemType)
        }

        /**
         * Like the status adapter, this writes into the object that is already open rather than
         * opening its own.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: EnableMfaMutation.OnEnableMfaProblem) {
            writer.name("problemType")
            EnableMfaProblemTypeAdapter.toJson(writer, customScalarAdapters, value.problemType)
        }

        val RESPONSE_NAMES: List<String> = listOf("problemType")
    }
}
