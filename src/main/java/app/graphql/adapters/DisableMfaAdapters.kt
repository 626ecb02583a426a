/*
 * Converts the JSON result of DisableMfaMutation to and from its Kotlin model. DisableMfaAdapter
 * reads the top-level disableMfa field through a buffered DisableMfaResultAdapter. That adapter
 * reads __typename, then for each type condition that __typename satisfies, it rewinds the object
 * and passes it to StatusAdapter or ProblemTypeAdapter. The result keeps __typename plus the
 * branch that matched, and a branch that did not match stays null. toJson writes __typename and
 * then each non-null branch.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.DisableMfaProblemType2Adapter
import app.graphql.DisableMfaMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import no.calvadex.lib.api.operations.type.DisableMfaProblemType2
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object DisableMfaAdapters {

    object DisableMfaAdapter : Adapter<DisableMfaMutation.Data> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableMfaMutation.Data {
            var disableMfa: DisableMfaMutation.DisableMfa? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so that DisableMfaResultAdapter can rewind it
                    // once for each matching type condition.
                    0 -> disableMfa = DisableMfaResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // When disableMfa is absent, missingField throws, so Data always carries a result.
            return DisableMfaMutation.Data(
                disableMfa = disableMfa ?: missingField(reader, "disableMfa")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableMfaMutation.Data) {
            writer.name("disableMfa")
            DisableMfaResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.disableMfa)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "disableMfa"
        )
    }

    /**
     * Reads the disableMfa object as one of two shapes chosen by __typename: DisableMfa fills
     * onDisableMfa, and DisableMfaProblem fills onDisableMfaProblem.
     */
    object DisableMfaResultAdapter : Adapter<DisableMfaMutation.DisableMfa> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableMfaMutation.DisableMfa {
            var __typename: String? = null
            var onDisableMfa: DisableMfaMutation.OnDisableMfa? = null
            var onDisableMfaProblem: DisableMfaMutation.OnDisableMfaProblem? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename raises IllegalStateException here, because every branch
            // decision below depends on it.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each matching type condition re-reads the object from its start
            if (onDisableMfa == null) {
                // Example: a __typename of "DisableMfa" passes this check and fails the next, so
                // onDisableMfaProblem stays null. A type name other than these two leaves both
                // branches null and raises no error.
                if ((possibleTypes("DisableMfa")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)) {
                    // Without this rewind, StatusAdapter would start where the __typename loop
                    // stopped and could miss status.
                    reader.rewind()
                    onDisableMfa = StatusAdapter.fromJson(reader, customScalarAdapters)
                }
            }

            if (onDisableMfaProblem == null) {
                if ((possibleTypes("DisableMfaProblem")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)) {
                    reader.rewind()
                    // ProblemTypeAdapter throws through missingField when problemType is absent,
                    // so a DisableMfaProblem object without it fails the whole read.
                    onDisableMfaProblem = ProblemTypeAdapter.fromJson(reader, customScalarAdapters)
                }
            }

            return DisableMfaMutation.DisableMfa(
                __typename = __typename,
                onDisableMfa = onDisableMfa,
                onDisableMfaProblem = onDisableMfaProblem
            )
        }

        /**
         * Each non-null branch writes its fields after __typename, into the object that the
         * caller's obj(true) wrapper opened. Each condition names a single type, so fromJson sets
         * at most one branch.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableMfaMutation.DisableMfa) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onDisableMfa != null) {
                StatusAdapter.toJson(writer, customScalarAdapters, value.onDisableMfa)
            }
            if (value.onDisableMfaProblem != null) {
                ProblemTypeAdapter.toJson(writer, customScalarAdapters, value.onDisableMfaProblem)
            }
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }

    /**
     * Reads the fields of the DisableMfa branch. If status is absent or null, it is stored as
     * null.
     */
    object StatusAdapter : Adapter<DisableMfaMutation.OnDisableMfa> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableMfaMutation.OnDisableMfa {
            var status: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter differs from StringAdapter used for __typename; keep the same one in toJson.
                    0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return DisableMfaMutation.OnDisableMfa(
                status = status
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableMfaMutation.OnDisableMfa) {
            writer.name("status")
            // status is always written, as JSON null when the value is null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "status"
        )
    }

    /**
     * Problem branch; the problem type is parsed by DisableMfaProblemType2Adapter into
     * DisableMfaProblemType2.
     */
    object ProblemTypeAdapter : Adapter<DisableMfaMutation.OnDisableMfaProblem> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableMfaMutation.OnDisableMfaProblem {
            var problemType: DisableMfaProblemType2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> problemType = DisableMfaProblemType2Adapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike status, problemType is not left null: when it is missing, missingField is called
            // with the field name.
            return DisableMfaMutation.OnDisableMfaProblem(
                problemType = problemType ?: missingField(reader, "problemType")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableMfaMutation.OnDisableMfaProblem) {
            writer.name("problemType")
            // This mirrors fromJson: problemType is always written, through the same
            // DisableMfaProblemType2Adapter, so writing uses the same conversion as reading.
            DisableMfaProblemType2Adapter.toJson(writer, customScalarAdapters, value.problemType)
        }

        /**
         * The index of each name here is the number matched in fromJson's when, so reordering this
         * list means changing those branches.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "problemType"
        )
    }
}
