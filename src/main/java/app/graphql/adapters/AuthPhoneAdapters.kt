/*
 * Parses and writes the response of the phone-authentication mutation, whose initiateAuthPhone
 * field can be one of two types: a session or a problem. AuthPhoneDataAdapter reads the top-level
 * object and passes initiateAuthPhone to InitiateAuthPhoneAdapter through obj(true), which buffers
 * the whole object so that it can be rewound. InitiateAuthPhoneAdapter first reads only
 * __typename. It then rewinds and reads the same object again with SessionAdapter or
 * ProblemAdapter, depending on which type condition the name satisfies. Writing goes the other
 * way: __typename first, then the fields of whichever branch is set, all inside one JSON object.
 */
package app.graphql.adapters

import app.api.adapters.CurrencyCodeAdapter
import app.graphql.InitAuthPhoneMergeMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2

object AuthPhoneAdapters {

    object AuthPhoneDataAdapter : Adapter<InitAuthPhoneMergeMutation.Data> {

        val RESPONSE_NAMES = listOf("initiateAuthPhone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitAuthPhoneMergeMutation.Data {
            var mInitiateAuthPhone: InitAuthPhoneMergeMutation.InitiateAuthPhone? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The true argument makes the object buffered; without it, the rewind calls in
                    // InitiateAuthPhoneAdapter could not go back over fields that were already
                    // read.
                    0 -> mInitiateAuthPhone = InitiateAuthPhoneAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing initiateAuthPhone fails through missingField; it is the only required
            // field at this level.
            return InitAuthPhoneMergeMutation.Data(
                initiateAuthPhone = mInitiateAuthPhone ?: missingField(reader, "initiateAuthPhone"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,  value: InitAuthPhoneMergeMutation.Data) {
            writer.name("initiateAuthPhone")
            InitiateAuthPhoneAdapter.obj(true).toJson(writer, customScalarAdapters, value.initiateAuthPhone)

        }
    }

    object SessionAdapter : Adapter<InitAuthPhoneMergeMutation.OnInitiateAuthPhone> {

        val RESPONSE_NAMES = listOf("session")

        /**
         * Reads only the session field of the already opened object. No missingField check is
         * made, so if session is absent or null, the result has session = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitAuthPhoneMergeMutation.OnInitiateAuthPhone {
            var mSession: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> mSession = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return InitAuthPhoneMergeMutation.OnInitiateAuthPhone(
                session = mSession,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,  value: InitAuthPhoneMergeMutation.OnInitiateAuthPhone) {
            writer.name("session")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.session)

        }
    }

    object InitiateAuthPhoneAdapter : Adapter<InitAuthPhoneMergeMutation.InitiateAuthPhone> {

        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitAuthPhoneMergeMutation.InitiateAuthPhone {
            var typeName: String? = null
            var onInitiateAuthPhone: InitAuthPhoneMergeMutation.OnInitiateAuthPhone?  = null
            var onInitiateAuthPhoneProblem: InitAuthPhoneMergeMutation.OnInitiateAuthPhoneProblem? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Without a typename neither branch can be chosen, so the read stops with an exception
            // instead of returning an object with both branches null.
            if (typeName == null) throw IllegalStateException("__typename was not found")
            // The object is read again from the start for each matching type condition
            if (possibleTypes("InitiateAuthPhone").evaluate(customScalarAdapters.falseVariables, typeName, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Reached only when __typename equals "InitiateAuthPhone". Rewinding returns to
                // the start of the buffered object, so SessionAdapter sees session even if it came
                // before __typename.
                reader.rewind()
                onInitiateAuthPhone = SessionAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("InitiateAuthPhoneProblem").evaluate(customScalarAdapters.falseVariables, typeName, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Same pattern for "InitiateAuthPhoneProblem". A typename that matches neither
                // name yields an object with both branches null, not an error.
                reader.rewind()
                onInitiateAuthPhoneProblem = ProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            return InitAuthPhoneMergeMutation.InitiateAuthPhone(
                __typename = typeName,
                onInitiateAuthPhone = onInitiateAuthPhone,
                onInitiateAuthPhoneProblem = onInitiateAuthPhoneProblem
            )
        }

        /**
         * Writes into the object already opened by the obj wrapper: __typename first, then the
         * branch fields inline. A value with both branches set would therefore emit both sets of
         * fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,  value: InitAuthPhoneMergeMutation.InitiateAuthPhone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onInitiateAuthPhone != null) {
                SessionAdapter.toJson(writer, customScalarAdapters, value.onInitiateAuthPhone)
            }
            if (value.onInitiateAuthPhoneProblem != null) {
                ProblemAdapter.toJson(writer, customScalarAdapters, value.onInitiateAuthPhoneProblem)
            }
        }
    }

    // ------- InitiateAuthPhoneProblem

    object ProblemAdapter : Adapter<InitAuthPhoneMergeMutation.OnInitiateAuthPhoneProblem> {

        /**
         * Index 0 is problemType and index 1 is shouldMerge, matching the when branches below.
         */
        val RESPONSE_NAMES = listOf("problemType", "shouldMerge",)

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitAuthPhoneMergeMutation.OnInitiateAuthPhoneProblem {
            var mProblemType: InitiateAuthPhoneProblemType2? = null
            var mShouldMerge: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // problemType is decoded by CurrencyCodeAdapter, and toJson encodes it with
                    // the same adapter, so both directions go through it.
                    0 -> mProblemType = CurrencyCodeAdapter.fromJson(reader, customScalarAdapters)
                    1 -> mShouldMerge = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // problemType is required and fails through missingField when absent; shouldMerge
            // stays null when it is absent or null.
            return InitAuthPhoneMergeMutation.OnInitiateAuthPhoneProblem(
                problemType = mProblemType ?: missingField(reader, "problemType"),
                shouldMerge = mShouldMerge
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitAuthPhoneMergeMutation.OnInitiateAuthPhoneProblem) {
            writer.name("problemType")
            CurrencyCodeAdapter.toJson(writer, customScalarAdapters, value.problemType)
            writer.name("shouldMerge")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.shouldMerge)
        }
    }

}
